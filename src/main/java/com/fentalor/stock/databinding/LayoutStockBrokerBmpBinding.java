/*
 * Binds layout_stock_broker_bmp, whose root is a StockBrokerBmpView with no named children, so
 * getRoot is the binding's only access point. inflate builds the tree, and bind checks the root
 * for null and casts it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockBrokerBmpView;

public final class LayoutStockBrokerBmpBinding implements ViewBinding {
  @NonNull private final StockBrokerBmpView rootView;

  private LayoutStockBrokerBmpBinding(@NonNull StockBrokerBmpView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StockBrokerBmpView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockBrokerBmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockBrokerBmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; addView does the attaching and needs
    // parent non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.layout_stock_broker_bmp, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutStockBrokerBmpBinding bind(@NonNull View rootView) {
    // Catches a null root explicitly, since casting null would succeed and leave the binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a StockBrokerBmpView.
    return new LayoutStockBrokerBmpBinding((StockBrokerBmpView) rootView);
  }
}
