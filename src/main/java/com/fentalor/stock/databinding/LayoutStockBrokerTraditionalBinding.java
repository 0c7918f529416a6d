/*
 * Binds layout_stock_broker_traditional, whose root is a StockBrokerTraditionalView with no named
 * children, so the binding carries only that root. Either inflate overload builds the tree, and
 * bind checks the root for null and casts it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockBrokerTraditionalView;

public final class LayoutStockBrokerTraditionalBinding implements ViewBinding {
  @NonNull private final StockBrokerTraditionalView rootView;

  private LayoutStockBrokerTraditionalBinding(@NonNull StockBrokerTraditionalView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StockBrokerTraditionalView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockBrokerTraditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockBrokerTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attachment is done by addView, which
    // throws if attachToParent is true and parent is null.
    View view = inflater.inflate(R.layout.layout_stock_broker_traditional, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutStockBrokerTraditionalBinding bind(@NonNull View rootView) {
    // An explicit null check, because casting null would not fail and the binding would wrap null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a StockBrokerTraditionalView, or this cast throws
    // ClassCastException.
    return new LayoutStockBrokerTraditionalBinding((StockBrokerTraditionalView) rootView);
  }
}
