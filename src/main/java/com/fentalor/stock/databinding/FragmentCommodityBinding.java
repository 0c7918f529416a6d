/*
 * Binds the fragment_commodity layout: a title icon and text, four TextViews for name, price and
 * two change values, and a StateLayout, SmartRefreshLayout and RecyclerView, all under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind finds the nine
 * views by ID in a fixed order and creates the binding only when all are present. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView stockNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView rocRateText;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance comes from bind with all nine views already found.
   */
  private FragmentCommodityBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleIcon, @NonNull TextView titleText, @NonNull TextView stockNameText, @NonNull TextView priceText, @NonNull TextView rocText, @NonNull TextView rocRateText, @NonNull StateLayout stateLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
    this.stockNameText = stockNameText;
    this.priceText = priceText;
    this.rocText = rocText;
    this.rocRateText = rocRateText;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; the parent only informs layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_commodity, parent, false);
    // A true flag requires a non-null parent; the root is then added at the end of the parent's
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityBinding bind(@NonNull View rootView) {
    // Kept outside the block so its value survives the break and identifies the failed lookup.
    int id;
    missingId: {
      id = R.id.title_icon;
      ImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stock_name_text;
      TextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.roc_text;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.roc_rate_text;
      TextView rocRateText = rootView.findViewById(id);
      if (rocRateText == null) {
        break missingId;
      }

      // StateLayout and SmartRefreshLayout are found the same way as platform views; the result is
      // cast implicitly on assignment, so a view of another type under the ID throws a
      // ClassCastException.
      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a LinearLayout.
      return new FragmentCommodityBinding((LinearLayout) rootView, titleIcon, titleText, stockNameText, priceText, rocText, rocRateText, stateLayout, refreshLayout, recyclerView);
    }
    // Converts the failing ID into its resource name so the exception names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
