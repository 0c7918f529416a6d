/*
 * Binds the extra-info layout and exposes the single StockExtraTipView inside it. inflate builds
 * the tree and hands it to bind, which resolves the view by ID, builds the instance when it is
 * found, and otherwise throws naming the absent resource.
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
import com.fentalor.stock.module.quote.view.stockdetail.StockExtraTipView;

public final class LayoutViewExtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StockExtraTipView stockExtraTipView;

  private LayoutViewExtBinding(@NonNull LinearLayout rootView, @NonNull StockExtraTipView stockExtraTipView) {
    this.rootView = rootView;
    this.stockExtraTipView = stockExtraTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params without the root being added. The
    // add below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewExtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stock_extra_tip_view;
      // The assignment casts to StockExtraTipView, so a view of another class under this ID throws
      // ClassCastException.
      StockExtraTipView stockExtraTipView = rootView.findViewById(id);
      if (stockExtraTipView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here.
      return new LayoutViewExtBinding((LinearLayout) rootView, stockExtraTipView);
    }
    // id can only be stock_extra_tip_view here, and getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
