/*
 * Binds layout_stock_bottom_cryptos, a LinearLayout root holding a divider and a StockBottomView.
 * That StockBottomView comes from the cryptos package, a different class from the stockdetail view
 * of the same simple name. The inflate overloads build the tree, then bind finds the two children
 * by id and throws on the first one absent.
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
import com.fentalor.stock.cryptos.StockBottomView;

public final class LayoutStockBottomCryptosBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with id divider satisfies bind.
   */
  @NonNull public final View dividerView;

  @NonNull public final StockBottomView stockBarBottom;

  private LayoutStockBottomCryptosBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull StockBottomView stockBarBottom) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.stockBarBottom = stockBarBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockBottomCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockBottomCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_stock_bottom_cryptos, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutStockBottomCryptosBinding bind(@NonNull View rootView) {
    int id;
    // If divider is found but stock_bar_bottom is not, the block exits with id holding
    // R.id.stock_bar_bottom.
    missingId: {
      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.stock_bar_bottom;
      // If a view with this id exists but is not this StockBottomView class, a ClassCastException
      // is thrown here instead of the null check failing.
      StockBottomView stockBarBottom = rootView.findViewById(id);
      if (stockBarBottom == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayoutStockBottomCryptosBinding((LinearLayout) rootView, dividerView, stockBarBottom);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
