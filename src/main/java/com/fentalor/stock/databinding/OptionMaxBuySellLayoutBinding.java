/*
 * Gives typed access to the option_max_buy_sell_layout layout: a linear root holding two
 * constraint sections, each with a title view and an AutoSizeAppCompatTextView, plus buy and sell
 * unit text views. inflate creates the layout and calls bind, which finds the eight child views by
 * ID, casts each to its declared type and returns them in an immutable binding. The two value
 * views use the project's AutoSizeAppCompatTextView, so the layout must use that class or a
 * subclass under those IDs. bind throws when any ID is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class OptionMaxBuySellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyUnitTv;

  @NonNull
  public final ConstraintLayout holdSellLayout;

  @NonNull
  public final TextView holdSellTitleTv;

  /**
   * Declared as the project's auto-size view rather than TextView, so callers get that type
   * directly without casting.
   */
  @NonNull
  public final AutoSizeAppCompatTextView holdSellTv;

  @NonNull
  public final ConstraintLayout maxBuyLayout;

  @NonNull
  public final TextView maxBuyTitleTv;

  @NonNull
  public final AutoSizeAppCompatTextView maxBuyTv;

  @NonNull
  public final TextView sellUnitTv;

  private OptionMaxBuySellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyUnitTv, @NonNull ConstraintLayout holdSellLayout,
      @NonNull TextView holdSellTitleTv, @NonNull AutoSizeAppCompatTextView holdSellTv,
      @NonNull ConstraintLayout maxBuyLayout, @NonNull TextView maxBuyTitleTv,
      @NonNull AutoSizeAppCompatTextView maxBuyTv, @NonNull TextView sellUnitTv) {
    this.rootView = rootView;
    this.buyUnitTv = buyUnitTv;
    this.holdSellLayout = holdSellLayout;
    this.holdSellTitleTv = holdSellTitleTv;
    this.holdSellTv = holdSellTv;
    this.maxBuyLayout = maxBuyLayout;
    this.maxBuyTitleTv = maxBuyTitleTv;
    this.maxBuyTv = maxBuyTv;
    this.sellUnitTv = sellUnitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMaxBuySellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionMaxBuySellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; adding the
    // root to the parent is left to the next step.
    View root = inflater.inflate(R.layout.option_max_buy_sell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMaxBuySellLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_unit_tv;
      TextView buyUnitTv = (TextView) rootView.findViewById(id);
      if (buyUnitTv == null) {
        break missingId;
      }

      // The section layouts are looked up by ID like any other child, so each must carry its ID in
      // the layout, and each is cast to ConstraintLayout.
      id = R.id.hold_sell_layout;
      ConstraintLayout holdSellLayout = (ConstraintLayout) rootView.findViewById(id);
      if (holdSellLayout == null) {
        break missingId;
      }

      id = R.id.hold_sell_title_tv;
      TextView holdSellTitleTv = (TextView) rootView.findViewById(id);
      if (holdSellTitleTv == null) {
        break missingId;
      }

      id = R.id.hold_sell_tv;
      // A plain TextView under hold_sell_tv fails this cast with ClassCastException, because the
      // binding requires the AutoSizeAppCompatTextView type.
      AutoSizeAppCompatTextView holdSellTv = (AutoSizeAppCompatTextView) rootView.findViewById(id);
      if (holdSellTv == null) {
        break missingId;
      }

      id = R.id.max_buy_layout;
      ConstraintLayout maxBuyLayout = (ConstraintLayout) rootView.findViewById(id);
      if (maxBuyLayout == null) {
        break missingId;
      }

      id = R.id.max_buy_title_tv;
      TextView maxBuyTitleTv = (TextView) rootView.findViewById(id);
      if (maxBuyTitleTv == null) {
        break missingId;
      }

      id = R.id.max_buy_tv;
      AutoSizeAppCompatTextView maxBuyTv = (AutoSizeAppCompatTextView) rootView.findViewById(id);
      if (maxBuyTv == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when all seven earlier views were found.
      id = R.id.sell_unit_tv;
      TextView sellUnitTv = (TextView) rootView.findViewById(id);
      if (sellUnitTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups have succeeded.
      return new OptionMaxBuySellLayoutBinding((LinearLayout) rootView, buyUnitTv, holdSellLayout,
          holdSellTitleTv, holdSellTv, maxBuyLayout, maxBuyTitleTv, maxBuyTv, sellUnitTv);
    }
    // Example: if max_buy_tv were the only missing view, the block breaks with id =
    // R.id.max_buy_tv and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
