/*
 * Binds layout_stock_bottom, whose root is itself a StockBottomView from the stockdetail package.
 * There are no child lookups, so bind only checks for null and casts, and bottomView and getRoot
 * return that one view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockBottomView;

public final class LayoutStockBottomBinding implements ViewBinding {
  @NonNull private final StockBottomView rootView;

  @NonNull public final StockBottomView bottomView;

  private LayoutStockBottomBinding(@NonNull StockBottomView rootView,
      @NonNull StockBottomView bottomView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public StockBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView attaches the view afterwards and
    // requires parent to be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_stock_bottom, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutStockBottomBinding bind(@NonNull View rootView) {
    // Without this explicit check, a null root would pass the cast silently and produce a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a StockBottomView.
    StockBottomView bottomView = (StockBottomView) rootView;

    return new LayoutStockBottomBinding((StockBottomView) rootView, bottomView);
  }
}
