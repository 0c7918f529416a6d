/*
 * Binds layout_stock_deal, whose root is a StockDealView with no named children, so the binding
 * exposes only that root. The inflate overloads build the tree, and bind checks for null and
 * casts.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockDealView;

public final class LayoutStockDealBinding implements ViewBinding {
  @NonNull private final StockDealView rootView;

  private LayoutStockDealBinding(@NonNull StockDealView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StockDealView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView rather than the inflater, so passing attachToParent true
    // with a null parent throws.
    View view = inflater.inflate(R.layout.layout_stock_deal, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutStockDealBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast silently and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a StockDealView, or this cast throws ClassCastException.
    return new LayoutStockDealBinding((StockDealView) rootView);
  }
}
