/*
 * Binds the view_stock_chart_traditional merge layout: a StateLayout for loading state, a
 * TraditionalTimeShareView chart, and a LinearLayout followed by seven TextViews. inflate attaches
 * the layout to parent and binds parent, so getRoot is that parent. bind looks up the ten views in
 * a fixed order and returns only when all are present. Otherwise it throws with the resource name
 * of the first missing one.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.TraditionalTimeShareView;
import com.fentalor.stock.views.state.StateLayout;

public final class ViewStockChartTraditionalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the app's StateLayout and TraditionalTimeShareView, so the views under those ids must
   * be instances of these classes or the cast during lookup fails.
   */
  @NonNull
  public final StateLayout loadingView;

  @NonNull
  public final TraditionalTimeShareView timeShareView;

  /**
   * The seven TextViews that follow are looked up under rootView, not under this LinearLayout, so
   * bind finds them anywhere under the root.
   */
  @NonNull
  public final LinearLayout casLayout;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView referenceView;

  @NonNull
  public final TextView indicativePriceView;

  @NonNull
  public final TextView indicativeVolumeView;

  @NonNull
  public final TextView directionView;

  @NonNull
  public final TextView imbalanceView;

  private ViewStockChartTraditionalBinding(@NonNull View rootView, @NonNull StateLayout loadingView, @NonNull TraditionalTimeShareView timeShareView, @NonNull LinearLayout casLayout, @NonNull TextView durationView, @NonNull TextView priceView, @NonNull TextView referenceView, @NonNull TextView indicativePriceView, @NonNull TextView indicativeVolumeView, @NonNull TextView directionView, @NonNull TextView imbalanceView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.timeShareView = timeShareView;
    this.casLayout = casLayout;
    this.durationView = durationView;
    this.priceView = priceView;
    this.referenceView = referenceView;
    this.indicativePriceView = indicativePriceView;
    this.indicativeVolumeView = indicativeVolumeView;
    this.directionView = directionView;
    this.imbalanceView = imbalanceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockChartTraditionalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the merge inflation, which needs a container to add the layout's children to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_stock_chart_traditional, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockChartTraditionalBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.loading_view;
      StateLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.time_share_view;
      TraditionalTimeShareView timeShareView = rootView.findViewById(id);
      if (timeShareView == null) {
        break missingId;
      }

      // Example: with loading_view and time_share_view present but cas_layout absent, the third
      // check breaks out, id equals R.id.cas_layout, and the TextViews are never searched.
      id = R.id.cas_layout;
      LinearLayout casLayout = rootView.findViewById(id);
      if (casLayout == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = rootView.findViewById(id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.reference_view;
      TextView referenceView = rootView.findViewById(id);
      if (referenceView == null) {
        break missingId;
      }

      id = R.id.indicative_price_view;
      TextView indicativePriceView = rootView.findViewById(id);
      if (indicativePriceView == null) {
        break missingId;
      }

      id = R.id.indicative_volume_view;
      TextView indicativeVolumeView = rootView.findViewById(id);
      if (indicativeVolumeView == null) {
        break missingId;
      }

      id = R.id.direction_view;
      TextView directionView = rootView.findViewById(id);
      if (directionView == null) {
        break missingId;
      }

      id = R.id.imbalance_view;
      TextView imbalanceView = rootView.findViewById(id);
      if (imbalanceView == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, and each one is a non-null result.
      return new ViewStockChartTraditionalBinding(rootView, loadingView, timeShareView, casLayout, durationView, priceView, referenceView, indicativePriceView, indicativeVolumeView, directionView, imbalanceView);
    }
    // Builds the message from the resource name rather than the raw integer id, so it reads as the
    // layout's own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
