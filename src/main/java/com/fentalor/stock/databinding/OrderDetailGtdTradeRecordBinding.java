/*
 * Binds the order_detail_gtd_trade_record layout by inflating it straight into a required parent
 * and using that parent as the root; no child views are looked up.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class OrderDetailGtdTradeRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OrderDetailGtdTradeRecordBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailGtdTradeRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind receives parent
    // rather than the inflate result.
    inflater.inflate(R.layout.order_detail_gtd_trade_record, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailGtdTradeRecordBinding bind(@NonNull View rootView) {
    return new OrderDetailGtdTradeRecordBinding(rootView);
  }
}
