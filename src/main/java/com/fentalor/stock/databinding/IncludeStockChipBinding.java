/*
 * Wraps the include_stock_chip layout, whose root element is itself the StockChipView, so binding
 * is a cast rather than a child lookup.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.StockChipView;

public final class IncludeStockChipBinding implements ViewBinding {
  @NonNull
  private final StockChipView rootView;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final StockChipView chipView;

  private IncludeStockChipBinding(@NonNull StockChipView rootView,
      @NonNull StockChipView chipView) {
    this.rootView = rootView;
    this.chipView = chipView;
  }

  @Override
  @NonNull
  public StockChipView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStockChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_stock_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockChipBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime; a null root fails here with the
    // message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not this StockChipView class.
    StockChipView chipView = (StockChipView) rootView;

    return new IncludeStockChipBinding((StockChipView) rootView, chipView);
  }
}
