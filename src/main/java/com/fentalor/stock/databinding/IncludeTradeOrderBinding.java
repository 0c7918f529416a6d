/*
 * Holds typed references to the views of R.layout.include_trade_order that bind looks up, with
 * three included sub-layouts exposed as their own binding objects. Callers get an instance from
 * inflate, which inflates the layout and can add it to a parent, or from bind on a view that is
 * already inflated. Both paths end in bind. bind finds each view by id under the given root and
 * passes them all to the private constructor, so a returned binding never holds a null field. If
 * any lookup fails, no binding is created and a NullPointerException naming the missing id is
 * thrown instead.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.TradeInputViewV3;

/**
 * Immutable once built: every field is final and assigned only in the private constructor, and
 * bind is the only caller of that constructor. Callers therefore cannot obtain a binding that
 * skipped the id checks.
 */
public final class IncludeTradeOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to TableLayout, so the
   * layout's root must be of that class.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button btBuy;

  @NonNull
  public final Button btSell;

  @NonNull
  public final TradeInputViewV3 etCount;

  @NonNull
  public final TradeInputViewV3 etPrice;

  @NonNull
  public final TradeInputViewV3 etStopLossPrice;

  @NonNull
  public final TradeInputViewV3 etStopSurplusPrice;

  @NonNull
  public final TradeInputViewV3 etTriggerPrice;

  @NonNull
  public final TextView expiryDateTitle;

  @NonNull
  public final TableRow layoutEtPrice;

  @NonNull
  public final TableRow layoutExpiryDate;

  @NonNull
  public final TableRow layoutPreAfter;

  @NonNull
  public final LinearLayout layoutPriceTitle;

  /**
   * A nested binding rather than a view. bind finds the include's root by R.id.layout_quantity and
   * resolves its children through IncludeTradeOrderQuantityBinding.bind, so those views are
   * reached as layoutQuantity.tvMaxBuy and the like.
   */
  @NonNull
  public final IncludeTradeOrderQuantityBinding layoutQuantity;

  @NonNull
  public final TableRow layoutStopLossPrice;

  @NonNull
  public final TableRow layoutStopSurplusPrice;

  @NonNull
  public final LinearLayout layoutStopSurplusPriceTitle;

  /**
   * A nested binding like layoutQuantity. Its root is found by R.id.layout_trade_max_info, and
   * IncludeTradeMaxInfoBinding.bind resolves what lies inside it.
   */
  @NonNull
  public final IncludeTradeMaxInfoBinding layoutTradeMaxInfo;

  /**
   * A nested binding found by R.id.layout_trade_modify_info and resolved by
   * IncludeTradeModifyInfoBinding.bind.
   */
  @NonNull
  public final IncludeTradeModifyInfoBinding layoutTradeModifyInfo;

  @NonNull
  public final TableRow layoutTradePosition;

  @NonNull
  public final TableRow layoutTriggerPrice;

  @NonNull
  public final FrameLayout layoutUnlock;

  @NonNull
  public final TextView preAfterTitleTv;

  @NonNull
  public final RadioButton rbAllow;

  @NonNull
  public final RadioButton rbNotAllow;

  @NonNull
  public final RadioGroup rgAllow;

  @NonNull
  public final TableRow trTotalPrice;

  @NonNull
  public final TextView tvCurrencyType;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvExpiryDateType;

  @NonNull
  public final TextView tvModifyPreAfter;

  @NonNull
  public final TextView tvNightPlateTimeTip;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeTitle;

  @NonNull
  public final AutoSizeAppCompatTextView tvPriceCheckTip;

  @NonNull
  public final TextView tvPriceCurrencyType;

  @NonNull
  public final TextView tvPriceTypeTitle;

  @NonNull
  public final TextView tvQuantityUnit;

  @NonNull
  public final TextView tvStopLossCurrencyType;

  @NonNull
  public final TextView tvStopSurplusPriceCurrencyType;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTradePosition;

  @NonNull
  public final TextView tvTriggerPriceCurrencyType;

  @NonNull
  public final TextView tvUsOptionQuantityTip;

  /**
   * Stores each argument unchanged. Parameter order matches the argument list of the new call in
   * bind. Adding a view means adding a field, a parameter here and an argument in the same
   * position there; otherwise adjacent views of the same type could be swapped silently.
   */
  private IncludeTradeOrderBinding(@NonNull TableLayout rootView, @NonNull Button btBuy,
      @NonNull Button btSell, @NonNull TradeInputViewV3 etCount, @NonNull TradeInputViewV3 etPrice,
      @NonNull TradeInputViewV3 etStopLossPrice, @NonNull TradeInputViewV3 etStopSurplusPrice,
      @NonNull TradeInputViewV3 etTriggerPrice, @NonNull TextView expiryDateTitle,
      @NonNull TableRow layoutEtPrice, @NonNull TableRow layoutExpiryDate,
      @NonNull TableRow layoutPreAfter, @NonNull LinearLayout layoutPriceTitle,
      @NonNull IncludeTradeOrderQuantityBinding layoutQuantity,
      @NonNull TableRow layoutStopLossPrice, @NonNull TableRow layoutStopSurplusPrice,
      @NonNull LinearLayout layoutStopSurplusPriceTitle,
      @NonNull IncludeTradeMaxInfoBinding layoutTradeMaxInfo,
      @NonNull IncludeTradeModifyInfoBinding layoutTradeModifyInfo,
      @NonNull TableRow layoutTradePosition, @NonNull TableRow layoutTriggerPrice,
      @NonNull FrameLayout layoutUnlock, @NonNull TextView preAfterTitleTv,
      @NonNull RadioButton rbAllow, @NonNull RadioButton rbNotAllow, @NonNull RadioGroup rgAllow,
      @NonNull TableRow trTotalPrice, @NonNull TextView tvCurrencyType,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvExpiryDateType,
      @NonNull TextView tvModifyPreAfter, @NonNull TextView tvNightPlateTimeTip,
      @NonNull TextView tvOrderType, @NonNull TextView tvOrderTypeTitle,
      @NonNull AutoSizeAppCompatTextView tvPriceCheckTip, @NonNull TextView tvPriceCurrencyType,
      @NonNull TextView tvPriceTypeTitle, @NonNull TextView tvQuantityUnit,
      @NonNull TextView tvStopLossCurrencyType, @NonNull TextView tvStopSurplusPriceCurrencyType,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTradePosition,
      @NonNull TextView tvTriggerPriceCurrencyType, @NonNull TextView tvUsOptionQuantityTip) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.btSell = btSell;
    this.etCount = etCount;
    this.etPrice = etPrice;
    this.etStopLossPrice = etStopLossPrice;
    this.etStopSurplusPrice = etStopSurplusPrice;
    this.etTriggerPrice = etTriggerPrice;
    this.expiryDateTitle = expiryDateTitle;
    this.layoutEtPrice = layoutEtPrice;
    this.layoutExpiryDate = layoutExpiryDate;
    this.layoutPreAfter = layoutPreAfter;
    this.layoutPriceTitle = layoutPriceTitle;
    this.layoutQuantity = layoutQuantity;
    this.layoutStopLossPrice = layoutStopLossPrice;
    this.layoutStopSurplusPrice = layoutStopSurplusPrice;
    this.layoutStopSurplusPriceTitle = layoutStopSurplusPriceTitle;
    this.layoutTradeMaxInfo = layoutTradeMaxInfo;
    this.layoutTradeModifyInfo = layoutTradeModifyInfo;
    this.layoutTradePosition = layoutTradePosition;
    this.layoutTriggerPrice = layoutTriggerPrice;
    this.layoutUnlock = layoutUnlock;
    this.preAfterTitleTv = preAfterTitleTv;
    this.rbAllow = rbAllow;
    this.rbNotAllow = rbNotAllow;
    this.rgAllow = rgAllow;
    this.trTotalPrice = trTotalPrice;
    this.tvCurrencyType = tvCurrencyType;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateType = tvExpiryDateType;
    this.tvModifyPreAfter = tvModifyPreAfter;
    this.tvNightPlateTimeTip = tvNightPlateTimeTip;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvPriceCheckTip = tvPriceCheckTip;
    this.tvPriceCurrencyType = tvPriceCurrencyType;
    this.tvPriceTypeTitle = tvPriceTypeTitle;
    this.tvQuantityUnit = tvQuantityUnit;
    this.tvStopLossCurrencyType = tvStopLossCurrencyType;
    this.tvStopSurplusPriceCurrencyType = tvStopSurplusPriceCurrencyType;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTradePosition = tvTradePosition;
    this.tvTriggerPriceCurrencyType = tvTriggerPriceCurrencyType;
    this.tvUsOptionQuantityTip = tvUsOptionQuantityTip;
  }

  /**
   * Narrows ViewBinding's View return type to TableLayout. This holds because bind casts the root
   * before the constructor ever runs.
   */
  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false. The inflater can then build layout params for the
    // parent's type while attachment is left to the next step, and the returned view is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.include_trade_order, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first missing one. For example, if bt_buy is
   * found but bt_sell is absent, id holds R.id.bt_sell when the block breaks, the exception names
   * that id, and no later lookup runs.
   */
  @NonNull
  public static IncludeTradeOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break skips the return at the end of the block and falls through to the error path below.
    // Reaching the code after the block therefore always means some lookup returned null.
    missingId: {
      // id is assigned before each lookup so that, at any break, it already identifies the view
      // that was not found.
      id = R.id.bt_buy;
      Button btBuy = rootView.findViewById(id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.bt_sell;
      Button btSell = rootView.findViewById(id);
      if (btSell == null) {
        break missingId;
      }

      id = R.id.et_count;
      // findViewById is generic, so assigning its result to TradeInputViewV3 casts it. If a view
      // with this id has another class, a ClassCastException is thrown here rather than the
      // missing-id path being taken.
      TradeInputViewV3 etCount = rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.et_price;
      TradeInputViewV3 etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_stop_loss_price;
      TradeInputViewV3 etStopLossPrice = rootView.findViewById(id);
      if (etStopLossPrice == null) {
        break missingId;
      }

      id = R.id.et_stop_surplus_price;
      TradeInputViewV3 etStopSurplusPrice = rootView.findViewById(id);
      if (etStopSurplusPrice == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      TradeInputViewV3 etTriggerPrice = rootView.findViewById(id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.expiry_date_title;
      TextView expiryDateTitle = rootView.findViewById(id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.layout_et_price;
      TableRow layoutEtPrice = rootView.findViewById(id);
      if (layoutEtPrice == null) {
        break missingId;
      }

      id = R.id.layout_expiry_date;
      TableRow layoutExpiryDate = rootView.findViewById(id);
      if (layoutExpiryDate == null) {
        break missingId;
      }

      id = R.id.layout_pre_after;
      TableRow layoutPreAfter = rootView.findViewById(id);
      if (layoutPreAfter == null) {
        break missingId;
      }

      id = R.id.layout_price_title;
      LinearLayout layoutPriceTitle = rootView.findViewById(id);
      if (layoutPriceTitle == null) {
        break missingId;
      }

      id = R.id.layout_quantity;
      // Looked up as a plain View because only its presence is checked at this point. The nested
      // bind on the next step resolves its children.
      View layoutQuantity = rootView.findViewById(id);
      if (layoutQuantity == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup in this layout. If one of its own children is
      // missing, it throws its own NullPointerException naming that child's id rather than an id
      // from this layout. It also casts the included root to TableLayout.
      IncludeTradeOrderQuantityBinding binding_layoutQuantity = IncludeTradeOrderQuantityBinding.bind(layoutQuantity);

      id = R.id.layout_stop_loss_price;
      TableRow layoutStopLossPrice = rootView.findViewById(id);
      if (layoutStopLossPrice == null) {
        break missingId;
      }

      id = R.id.layout_stop_surplus_price;
      TableRow layoutStopSurplusPrice = rootView.findViewById(id);
      if (layoutStopSurplusPrice == null) {
        break missingId;
      }

      id = R.id.layout_stop_surplus_price_title;
      LinearLayout layoutStopSurplusPriceTitle = rootView.findViewById(id);
      if (layoutStopSurplusPriceTitle == null) {
        break missingId;
      }

      id = R.id.layout_trade_max_info;
      View layoutTradeMaxInfo = rootView.findViewById(id);
      if (layoutTradeMaxInfo == null) {
        break missingId;
      }
      // Same pattern as layout_quantity: the included root must exist here, and a failure inside
      // IncludeTradeMaxInfoBinding.bind propagates out of this method.
      IncludeTradeMaxInfoBinding binding_layoutTradeMaxInfo = IncludeTradeMaxInfoBinding.bind(layoutTradeMaxInfo);

      id = R.id.layout_trade_modify_info;
      View layoutTradeModifyInfo = rootView.findViewById(id);
      if (layoutTradeModifyInfo == null) {
        break missingId;
      }
      // Same nested pattern for layout_trade_modify_info. It runs before the remaining lookups in
      // this layout.
      IncludeTradeModifyInfoBinding binding_layoutTradeModifyInfo = IncludeTradeModifyInfoBinding.bind(layoutTradeModifyInfo);

      id = R.id.layout_trade_position;
      TableRow layoutTradePosition = rootView.findViewById(id);
      if (layoutTradePosition == null) {
        break missingId;
      }

      id = R.id.layout_trigger_price;
      TableRow layoutTriggerPrice = rootView.findViewById(id);
      if (layoutTriggerPrice == null) {
        break missingId;
      }

      id = R.id.layout_unlock;
      FrameLayout layoutUnlock = rootView.findViewById(id);
      if (layoutUnlock == null) {
        break missingId;
      }

      id = R.id.pre_after_title_tv;
      TextView preAfterTitleTv = rootView.findViewById(id);
      if (preAfterTitleTv == null) {
        break missingId;
      }

      id = R.id.rb_allow;
      RadioButton rbAllow = rootView.findViewById(id);
      if (rbAllow == null) {
        break missingId;
      }

      id = R.id.rb_not_allow;
      RadioButton rbNotAllow = rootView.findViewById(id);
      if (rbNotAllow == null) {
        break missingId;
      }

      id = R.id.rg_allow;
      RadioGroup rgAllow = rootView.findViewById(id);
      if (rgAllow == null) {
        break missingId;
      }

      id = R.id.tr_total_price;
      TableRow trTotalPrice = rootView.findViewById(id);
      if (trTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      TextView tvCurrencyType = rootView.findViewById(id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date_type;
      TextView tvExpiryDateType = rootView.findViewById(id);
      if (tvExpiryDateType == null) {
        break missingId;
      }

      id = R.id.tv_modify_pre_after;
      TextView tvModifyPreAfter = rootView.findViewById(id);
      if (tvModifyPreAfter == null) {
        break missingId;
      }

      id = R.id.tv_night_plate_time_tip;
      TextView tvNightPlateTimeTip = rootView.findViewById(id);
      if (tvNightPlateTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_title;
      TextView tvOrderTypeTitle = rootView.findViewById(id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_check_tip;
      // The assignment casts to AutoSizeAppCompatTextView, so the view carrying this id must be of
      // that class, not a plain TextView.
      AutoSizeAppCompatTextView tvPriceCheckTip = rootView.findViewById(id);
      if (tvPriceCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_price_currency_type;
      TextView tvPriceCurrencyType = rootView.findViewById(id);
      if (tvPriceCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_price_type_title;
      TextView tvPriceTypeTitle = rootView.findViewById(id);
      if (tvPriceTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity_unit;
      TextView tvQuantityUnit = rootView.findViewById(id);
      if (tvQuantityUnit == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_currency_type;
      TextView tvStopLossCurrencyType = rootView.findViewById(id);
      if (tvStopLossCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_stop_surplus_price_currency_type;
      TextView tvStopSurplusPriceCurrencyType = rootView.findViewById(id);
      if (tvStopSurplusPriceCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_position;
      TextView tvTradePosition = rootView.findViewById(id);
      if (tvTradePosition == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_currency_type;
      TextView tvTriggerPriceCurrencyType = rootView.findViewById(id);
      if (tvTriggerPriceCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_us_option_quantity_tip;
      TextView tvUsOptionQuantityTip = rootView.findViewById(id);
      if (tvUsOptionQuantityTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast makes the root's class a precondition:
      // bind on a root that is not a TableLayout throws ClassCastException even when every child
      // was found.
      return new IncludeTradeOrderBinding((TableLayout) rootView, btBuy, btSell, etCount, etPrice,
          etStopLossPrice, etStopSurplusPrice, etTriggerPrice, expiryDateTitle, layoutEtPrice,
          layoutExpiryDate, layoutPreAfter, layoutPriceTitle, binding_layoutQuantity,
          layoutStopLossPrice, layoutStopSurplusPrice, layoutStopSurplusPriceTitle,
          binding_layoutTradeMaxInfo, binding_layoutTradeModifyInfo, layoutTradePosition,
          layoutTriggerPrice, layoutUnlock, preAfterTitleTv, rbAllow, rbNotAllow, rgAllow,
          trTotalPrice, tvCurrencyType, tvExpiryDate, tvExpiryDateType, tvModifyPreAfter,
          tvNightPlateTimeTip, tvOrderType, tvOrderTypeTitle, tvPriceCheckTip, tvPriceCurrencyType,
          tvPriceTypeTitle, tvQuantityUnit, tvStopLossCurrencyType, tvStopSurplusPriceCurrencyType,
          tvTotalPrice, tvTradePosition, tvTriggerPriceCurrencyType, tvUsOptionQuantityTip);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form ending in
    // id/bt_sell for the earlier example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the fixed prefix followed by that
    // resource name. Callers that want to handle a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
