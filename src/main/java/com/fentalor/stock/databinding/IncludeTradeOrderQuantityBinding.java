/*
 * Holds typed references to the fourteen child views of R.layout.include_trade_order_quantity,
 * built either by inflate or by bind on an existing view. It serves standalone or nested:
 * IncludeTradeOrderBinding.bind finds the include by R.id.layout_quantity and passes that view
 * here. bind checks each id in order and either passes all views to the private constructor or
 * throws a NullPointerException naming the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

/**
 * Every field is final and set only through the private constructor, which only bind calls, so
 * each one is non-null in any returned instance.
 */
public final class IncludeTradeOrderQuantityBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView ivAddCustomQuantity;

  @NonNull
  public final LinearLayout layoutCustomQuantity;

  @NonNull
  public final LinearLayout layoutMaxBuy;

  @NonNull
  public final LinearLayout layoutMaxSell;

  @NonNull
  public final LinearLayout layoutMaxShortSell;

  @NonNull
  public final TableRow trMaxBuy;

  @NonNull
  public final TableRow trMaxSell;

  @NonNull
  public final TableRow trMaxShortSell;

  /**
   * A separate view with id tv_custom_quality, looked up apart from the four numbered
   * tvCustomQuantity views.
   */
  @NonNull
  public final TextView tvCustomQuality;

  @NonNull
  public final TextView tvCustomQuantity1;

  @NonNull
  public final TextView tvCustomQuantity2;

  @NonNull
  public final TextView tvCustomQuantity3;

  @NonNull
  public final TextView tvCustomQuantity4;

  @NonNull
  public final TextView tvMaxBuy;

  /**
   * Parameter order must match the argument list in bind. A new view needs a field, a parameter
   * here and an argument in the same position there.
   */
  private IncludeTradeOrderQuantityBinding(@NonNull TableLayout rootView,
      @NonNull ImageView ivAddCustomQuantity, @NonNull LinearLayout layoutCustomQuantity,
      @NonNull LinearLayout layoutMaxBuy, @NonNull LinearLayout layoutMaxSell,
      @NonNull LinearLayout layoutMaxShortSell, @NonNull TableRow trMaxBuy,
      @NonNull TableRow trMaxSell, @NonNull TableRow trMaxShortSell,
      @NonNull TextView tvCustomQuality, @NonNull TextView tvCustomQuantity1,
      @NonNull TextView tvCustomQuantity2, @NonNull TextView tvCustomQuantity3,
      @NonNull TextView tvCustomQuantity4, @NonNull TextView tvMaxBuy) {
    this.rootView = rootView;
    this.ivAddCustomQuantity = ivAddCustomQuantity;
    this.layoutCustomQuantity = layoutCustomQuantity;
    this.layoutMaxBuy = layoutMaxBuy;
    this.layoutMaxSell = layoutMaxSell;
    this.layoutMaxShortSell = layoutMaxShortSell;
    this.trMaxBuy = trMaxBuy;
    this.trMaxSell = trMaxSell;
    this.trMaxShortSell = trMaxShortSell;
    this.tvCustomQuality = tvCustomQuality;
    this.tvCustomQuantity1 = tvCustomQuantity1;
    this.tvCustomQuantity2 = tvCustomQuantity2;
    this.tvCustomQuantity3 = tvCustomQuantity3;
    this.tvCustomQuantity4 = tvCustomQuantity4;
    this.tvMaxBuy = tvMaxBuy;
  }

  /**
   * Returns the root that bind cast to TableLayout. When nested, this is the included view that
   * the outer binding found by R.id.layout_quantity.
   */
  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTradeOrderQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeOrderQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Attaching happens next,
    // and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_trade_order_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the outer binding, an exception thrown here stops the outer bind before its
   * own later lookups run.
   */
  @NonNull
  public static IncludeTradeOrderQuantityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before the lookup so that a break leaves id naming the view that was not found.
      id = R.id.iv_add_custom_quantity;
      ImageView ivAddCustomQuantity = rootView.findViewById(id);
      if (ivAddCustomQuantity == null) {
        break missingId;
      }

      id = R.id.layout_custom_quantity;
      LinearLayout layoutCustomQuantity = rootView.findViewById(id);
      if (layoutCustomQuantity == null) {
        break missingId;
      }

      id = R.id.layout_max_buy;
      LinearLayout layoutMaxBuy = rootView.findViewById(id);
      if (layoutMaxBuy == null) {
        break missingId;
      }

      id = R.id.layout_max_sell;
      LinearLayout layoutMaxSell = rootView.findViewById(id);
      if (layoutMaxSell == null) {
        break missingId;
      }

      id = R.id.layout_max_short_sell;
      LinearLayout layoutMaxShortSell = rootView.findViewById(id);
      if (layoutMaxShortSell == null) {
        break missingId;
      }

      id = R.id.tr_max_buy;
      TableRow trMaxBuy = rootView.findViewById(id);
      if (trMaxBuy == null) {
        break missingId;
      }

      id = R.id.tr_max_sell;
      TableRow trMaxSell = rootView.findViewById(id);
      if (trMaxSell == null) {
        break missingId;
      }

      id = R.id.tr_max_short_sell;
      TableRow trMaxShortSell = rootView.findViewById(id);
      if (trMaxShortSell == null) {
        break missingId;
      }

      id = R.id.tv_custom_quality;
      TextView tvCustomQuality = rootView.findViewById(id);
      if (tvCustomQuality == null) {
        break missingId;
      }

      id = R.id.tv_custom_quantity_1;
      TextView tvCustomQuantity1 = rootView.findViewById(id);
      if (tvCustomQuantity1 == null) {
        break missingId;
      }

      id = R.id.tv_custom_quantity_2;
      TextView tvCustomQuantity2 = rootView.findViewById(id);
      if (tvCustomQuantity2 == null) {
        break missingId;
      }

      id = R.id.tv_custom_quantity_3;
      TextView tvCustomQuantity3 = rootView.findViewById(id);
      if (tvCustomQuantity3 == null) {
        break missingId;
      }

      id = R.id.tv_custom_quantity_4;
      TextView tvCustomQuantity4 = rootView.findViewById(id);
      if (tvCustomQuantity4 == null) {
        break missingId;
      }

      id = R.id.tv_max_buy;
      TextView tvMaxBuy = rootView.findViewById(id);
      if (tvMaxBuy == null) {
        break missingId;
      }

      // The cast requires the included layout's root to be a TableLayout; any other class throws
      // ClassCastException after all children were found.
      return new IncludeTradeOrderQuantityBinding((TableLayout) rootView, ivAddCustomQuantity,
          layoutCustomQuantity, layoutMaxBuy, layoutMaxSell, layoutMaxShortSell, trMaxBuy,
          trMaxSell, trMaxShortSell, tvCustomQuality, tvCustomQuantity1, tvCustomQuantity2,
          tvCustomQuantity3, tvCustomQuantity4, tvMaxBuy);
    }
    // Resolves the id to its resource name for the message. For example, an absent tv_max_buy
    // produces a message ending in id/tv_max_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
