/*
 * Creates and holds typed references to the views of the activity_modify_order layout, whose root
 * must be a LinearLayout. Both inflate overloads inflate that layout without letting the inflater
 * attach it, add it to the parent only when asked, and then pass the root to bind. bind resolves
 * each child id in turn and calls the private constructor only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first absent id. After construction,
 * getRoot and every public field return non-null views, and these references are final, so they
 * never change.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.views.HoldSelectView;
import com.fentalor.stock.module.trade.views.ModifyOrderMaxBuySellTipsLayout;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.TradeInputViewV2;

public final class ActivityModifyOrderBinding implements ViewBinding {
  /**
   * The inflated root itself. It is kept private and reached only through getRoot, which narrows
   * the View declared by the ViewBinding interface to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final TradeInputViewV2 countEt;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout holdSelectLayout;

  @NonNull
  public final ConstraintLayout layoutBrokerFutu;

  @NonNull
  public final ConstraintLayout layoutBrokerHuili;

  @NonNull
  public final LinearLayout layoutFutu;

  @NonNull
  public final LinearLayout layoutGreyBroker;

  @NonNull
  public final LinearLayout layoutHuili;

  @NonNull
  public final HoldSelectView maxBuySelectView;

  @NonNull
  public final ModifyOrderMaxBuySellTipsLayout maxBuySellTipLayout;

  @NonNull
  public final TradeInputViewV2 priceEt;

  @NonNull
  public final Button sellBtn;

  @NonNull
  public final FrameLayout stallLayout;

  @NonNull
  public final TextView textFutu;

  @NonNull
  public final TextView textHuili;

  @NonNull
  public final TextView textPriceChangeFutu;

  @NonNull
  public final TextView textPriceChangeHuili;

  @NonNull
  public final TextView textPriceFutu;

  @NonNull
  public final TextView textPriceHuili;

  @NonNull
  public final TextView textRateChangeFutu;

  @NonNull
  public final TextView textRateChangeHuili;

  @NonNull
  public final LinearLayout timeRangeTipLayout;

  @NonNull
  public final TextView timeRangeTipTv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Button unlockTradeBtn;

  /**
   * Declared as a plain View, so any widget type carrying the view_futu id satisfies bind, and
   * callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View viewFutu;

  @NonNull
  public final View viewHuili;

  private ActivityModifyOrderBinding(@NonNull LinearLayout rootView, @NonNull Button buyBtn,
      @NonNull TradeInputViewV2 countEt, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout holdSelectLayout, @NonNull ConstraintLayout layoutBrokerFutu,
      @NonNull ConstraintLayout layoutBrokerHuili, @NonNull LinearLayout layoutFutu,
      @NonNull LinearLayout layoutGreyBroker, @NonNull LinearLayout layoutHuili,
      @NonNull HoldSelectView maxBuySelectView,
      @NonNull ModifyOrderMaxBuySellTipsLayout maxBuySellTipLayout,
      @NonNull TradeInputViewV2 priceEt, @NonNull Button sellBtn, @NonNull FrameLayout stallLayout,
      @NonNull TextView textFutu, @NonNull TextView textHuili,
      @NonNull TextView textPriceChangeFutu, @NonNull TextView textPriceChangeHuili,
      @NonNull TextView textPriceFutu, @NonNull TextView textPriceHuili,
      @NonNull TextView textRateChangeFutu, @NonNull TextView textRateChangeHuili,
      @NonNull LinearLayout timeRangeTipLayout, @NonNull TextView timeRangeTipTv,
      @NonNull ImageView tipIv, @NonNull TitleBar titleBar, @NonNull Button unlockTradeBtn,
      @NonNull View viewFutu, @NonNull View viewHuili) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.countEt = countEt;
    this.fragmentContainer = fragmentContainer;
    this.holdSelectLayout = holdSelectLayout;
    this.layoutBrokerFutu = layoutBrokerFutu;
    this.layoutBrokerHuili = layoutBrokerHuili;
    this.layoutFutu = layoutFutu;
    this.layoutGreyBroker = layoutGreyBroker;
    this.layoutHuili = layoutHuili;
    this.maxBuySelectView = maxBuySelectView;
    this.maxBuySellTipLayout = maxBuySellTipLayout;
    this.priceEt = priceEt;
    this.sellBtn = sellBtn;
    this.stallLayout = stallLayout;
    this.textFutu = textFutu;
    this.textHuili = textHuili;
    this.textPriceChangeFutu = textPriceChangeFutu;
    this.textPriceChangeHuili = textPriceChangeHuili;
    this.textPriceFutu = textPriceFutu;
    this.textPriceHuili = textPriceHuili;
    this.textRateChangeFutu = textRateChangeFutu;
    this.textRateChangeHuili = textRateChangeHuili;
    this.timeRangeTipLayout = timeRangeTipLayout;
    this.timeRangeTipTv = timeRangeTipTv;
    this.tipIv = tipIv;
    this.titleBar = titleBar;
    this.unlockTradeBtn = unlockTradeBtn;
    this.viewFutu = viewFutu;
    this.viewHuili = viewHuili;
  }

  /**
   * Returns the same root object that bind received, so laying out or detaching it affects the
   * views held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the layout's top element are not resolved against any
   * container, and the root is not added anywhere.
   */
  @NonNull
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout parameters for the root; attachToParent
   * decides whether the root is also added to it. A true attachToParent with a null parent reaches
   * parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ActivityModifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent, which is the view bind needs. The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_modify_order, parent, false);
    // When this is false, the root is returned unattached and the caller decides where it goes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view. findViewById searches rootView and all its descendants, so
   * the ids may sit at any depth.
   */
  @NonNull
  public static ActivityModifyOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id
    // and ends in the exception below.
    int id;
    missingId: {
      // The lookup order only decides which id gets reported. If both buy_btn and sell_btn are
      // absent, id still holds R.id.buy_btn when the block is left, so the message names buy_btn.
      id = R.id.buy_btn;
      // findViewById is generic, so a view that has the right id but a different class fails at
      // this assignment with ClassCastException, not with the NullPointerException below.
      Button buyBtn = rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.count_et;
      TradeInputViewV2 countEt = rootView.findViewById(id);
      if (countEt == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hold_select_layout;
      LinearLayout holdSelectLayout = rootView.findViewById(id);
      if (holdSelectLayout == null) {
        break missingId;
      }

      id = R.id.layout_broker_futu;
      ConstraintLayout layoutBrokerFutu = rootView.findViewById(id);
      if (layoutBrokerFutu == null) {
        break missingId;
      }

      id = R.id.layout_broker_huili;
      ConstraintLayout layoutBrokerHuili = rootView.findViewById(id);
      if (layoutBrokerHuili == null) {
        break missingId;
      }

      id = R.id.layout_futu;
      LinearLayout layoutFutu = rootView.findViewById(id);
      if (layoutFutu == null) {
        break missingId;
      }

      id = R.id.layout_grey_broker;
      LinearLayout layoutGreyBroker = rootView.findViewById(id);
      if (layoutGreyBroker == null) {
        break missingId;
      }

      id = R.id.layout_huili;
      LinearLayout layoutHuili = rootView.findViewById(id);
      if (layoutHuili == null) {
        break missingId;
      }

      id = R.id.max_buy_select_view;
      HoldSelectView maxBuySelectView = rootView.findViewById(id);
      if (maxBuySelectView == null) {
        break missingId;
      }

      id = R.id.max_buy_sell_tip_layout;
      ModifyOrderMaxBuySellTipsLayout maxBuySellTipLayout = rootView.findViewById(id);
      if (maxBuySellTipLayout == null) {
        break missingId;
      }

      id = R.id.price_et;
      TradeInputViewV2 priceEt = rootView.findViewById(id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.sell_btn;
      Button sellBtn = rootView.findViewById(id);
      if (sellBtn == null) {
        break missingId;
      }

      id = R.id.stall_layout;
      FrameLayout stallLayout = rootView.findViewById(id);
      if (stallLayout == null) {
        break missingId;
      }

      id = R.id.text_futu;
      TextView textFutu = rootView.findViewById(id);
      if (textFutu == null) {
        break missingId;
      }

      id = R.id.text_huili;
      TextView textHuili = rootView.findViewById(id);
      if (textHuili == null) {
        break missingId;
      }

      id = R.id.text_price_change_futu;
      TextView textPriceChangeFutu = rootView.findViewById(id);
      if (textPriceChangeFutu == null) {
        break missingId;
      }

      id = R.id.text_price_change_huili;
      TextView textPriceChangeHuili = rootView.findViewById(id);
      if (textPriceChangeHuili == null) {
        break missingId;
      }

      id = R.id.text_price_futu;
      TextView textPriceFutu = rootView.findViewById(id);
      if (textPriceFutu == null) {
        break missingId;
      }

      id = R.id.text_price_huili;
      TextView textPriceHuili = rootView.findViewById(id);
      if (textPriceHuili == null) {
        break missingId;
      }

      id = R.id.text_rate_change_futu;
      TextView textRateChangeFutu = rootView.findViewById(id);
      if (textRateChangeFutu == null) {
        break missingId;
      }

      id = R.id.text_rate_change_huili;
      TextView textRateChangeHuili = rootView.findViewById(id);
      if (textRateChangeHuili == null) {
        break missingId;
      }

      id = R.id.time_range_tip_layout;
      LinearLayout timeRangeTipLayout = rootView.findViewById(id);
      if (timeRangeTipLayout == null) {
        break missingId;
      }

      id = R.id.time_range_tip_tv;
      TextView timeRangeTipTv = rootView.findViewById(id);
      if (timeRangeTipTv == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = rootView.findViewById(id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.unlock_trade_btn;
      Button unlockTradeBtn = rootView.findViewById(id);
      if (unlockTradeBtn == null) {
        break missingId;
      }

      id = R.id.view_futu;
      // Because every widget is a View, this lookup and the one for view_huili can only fail on a
      // missing id, never on type.
      View viewFutu = rootView.findViewById(id);
      if (viewFutu == null) {
        break missingId;
      }

      id = R.id.view_huili;
      View viewHuili = rootView.findViewById(id);
      if (viewHuili == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast still throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityModifyOrderBinding((LinearLayout) rootView, buyBtn, countEt,
          fragmentContainer, holdSelectLayout, layoutBrokerFutu, layoutBrokerHuili, layoutFutu,
          layoutGreyBroker, layoutHuili, maxBuySelectView, maxBuySellTipLayout, priceEt, sellBtn,
          stallLayout, textFutu, textHuili, textPriceChangeFutu, textPriceChangeHuili, textPriceFutu,
          textPriceHuili, textRateChangeFutu, textRateChangeHuili, timeRangeTipLayout, timeRangeTipTv,
          tipIv, titleBar, unlockTradeBtn, viewFutu, viewHuili);
    }
    // Reached only through a break, so id holds the first absent id. getResourceName returns the
    // full package:type/entry name, so a missing count_et yields a message ending in
    // ":id/count_et".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
