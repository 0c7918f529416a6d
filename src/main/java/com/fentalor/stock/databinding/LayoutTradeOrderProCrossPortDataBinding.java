/*
 * Binds the cross-port order data layout by inflating it directly into a caller-supplied parent
 * and exposing two TableLayouts found there. Unlike the other bindings it keeps the root as a
 * plain View, and that root is the parent itself, so getRoot returns the container passed in
 * rather than a newly created view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutTradeOrderProCrossPortDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TableLayout layoutTimeHandicap;

  @NonNull
  public final TableLayout layoutKlineHandicap;

  private LayoutTradeOrderProCrossPortDataBinding(@NonNull View rootView, @NonNull TableLayout layoutTimeHandicap, @NonNull TableLayout layoutKlineHandicap) {
    this.rootView = rootView;
    this.layoutTimeHandicap = layoutTimeHandicap;
    this.layoutKlineHandicap = layoutKlineHandicap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderProCrossPortDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent, and no attachToParent
    // choice is offered. The returned view is ignored, and bind then runs its lookups on parent.
    inflater.inflate(R.layout.layout_trade_order_pro_cross_port_data, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTradeOrderProCrossPortDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_time_handicap;
      // The lookup searches the whole parent, so it also covers views that were already in the
      // container.
      TableLayout layoutTimeHandicap = rootView.findViewById(id);
      if (layoutTimeHandicap == null) {
        break missingId;
      }

      id = R.id.layout_kline_handicap;
      TableLayout layoutKlineHandicap = rootView.findViewById(id);
      if (layoutKlineHandicap == null) {
        break missingId;
      }

      // No cast is needed because rootView stays a plain View, so any ViewGroup parent is
      // accepted.
      return new LayoutTradeOrderProCrossPortDataBinding(rootView, layoutTimeHandicap, layoutKlineHandicap);
    }
    // id holds whichever of the two IDs was not found, and getResourceName gives its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
