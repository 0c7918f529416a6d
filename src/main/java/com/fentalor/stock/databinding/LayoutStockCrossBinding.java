/*
 * Binds layout_stock_cross, whose root is a StockCrossInfoView from the cryptos package. There are
 * no child lookups: bind checks for null and casts, and both crossInfoView and getRoot return that
 * same root.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockCrossInfoView;

public final class LayoutStockCrossBinding implements ViewBinding {
  @NonNull private final StockCrossInfoView rootView;

  @NonNull public final StockCrossInfoView crossInfoView;

  private LayoutStockCrossBinding(@NonNull StockCrossInfoView rootView,
      @NonNull StockCrossInfoView crossInfoView) {
    this.rootView = rootView;
    this.crossInfoView = crossInfoView;
  }

  @Override
  @NonNull
  public StockCrossInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockCrossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView attaches the view afterwards and needs a
    // non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_stock_cross, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutStockCrossBinding bind(@NonNull View rootView) {
    // Fails early on null, since a cast of null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a StockCrossInfoView.
    StockCrossInfoView crossInfoView = (StockCrossInfoView) rootView;

    return new LayoutStockCrossBinding((StockCrossInfoView) rootView, crossInfoView);
  }
}
