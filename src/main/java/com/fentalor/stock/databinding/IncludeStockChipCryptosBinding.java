/*
 * Binds the include_stock_chip_cryptos layout, whose root is the chip view itself. Either inflate
 * overload hands the inflated root to bind, which only checks for null and casts.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockChipView;

/**
 * Inflates R.layout.include_stock_chip_cryptos and holds
 * com.fentalor.stock.cryptos.StockChipView, not the class from the quote module.
 */
public final class IncludeStockChipCryptosBinding implements ViewBinding {
  @NonNull
  private final StockChipView rootView;

  /**
   * Points at the very object held in rootView; no separate child is looked up.
   */
  @NonNull
  public final StockChipView chipView;

  private IncludeStockChipCryptosBinding(@NonNull StockChipView rootView,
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
  public static IncludeStockChipCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockChipCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams during inflation but is never attached to here; attaching
    // waits for the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_stock_chip_cryptos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockChipCryptosBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is rejected here by hand with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an instance of the imported cryptos StockChipView ends in
    // ClassCastException at this cast.
    StockChipView chipView = (StockChipView) rootView;

    return new IncludeStockChipCryptosBinding((StockChipView) rootView, chipView);
  }
}
