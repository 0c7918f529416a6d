/*
 * Binds the portrait rank title layout and gives typed access to its single LandTitleContainer.
 * Both inflate overloads funnel into bind, which finds the container by ID, builds the instance
 * only when it exists, and otherwise throws a NullPointerException naming the missing resource.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;

public final class LayoutStocksRankTitlePortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LandTitleContainer landTitleContainer;

  private LayoutStocksRankTitlePortBinding(@NonNull LinearLayout rootView, @NonNull LandTitleContainer landTitleContainer) {
    this.rootView = rootView;
    this.landTitleContainer = landTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStocksRankTitlePortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStocksRankTitlePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root takes the parent's layout params without being added. The
    // add below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stocks_rank_title_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStocksRankTitlePortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.land_title_container;
      LandTitleContainer landTitleContainer = rootView.findViewById(id);
      if (landTitleContainer == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new LayoutStocksRankTitlePortBinding((LinearLayout) rootView, landTitleContainer);
    }
    // Converts the failing ID into its resource name so the error points at land_title_container
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
