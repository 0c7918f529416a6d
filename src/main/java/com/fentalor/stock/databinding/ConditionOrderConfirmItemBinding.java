/*
 * Holds references to the thirteen child views of the condition_order_confirm_item layout, whose
 * root is a LinearLayout. Eleven of these children are TextViews and two are LinearLayouts.
 * inflate creates the tree and delegates to bind, which resolves the thirteen children by id one
 * after another. bind returns a binding only if every child is present, so no field of a returned
 * binding is null. Otherwise it throws a NullPointerException whose message names the resource of
 * the first id not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ConditionOrderConfirmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields below match the lookups in bind one for one. Adding a view means adding a field, a
   * constructor parameter, a lookup and a constructor argument, all in matching positions.
   */
  @NonNull
  public final TextView beforeDeadlineTv;

  @NonNull
  public final TextView deadlineTimeTv;

  @NonNull
  public final TextView dialogBrokerNameTv;

  @NonNull
  public final TextView dialogEntrustCountTv;

  @NonNull
  public final TextView dialogEntrustPriceTv;

  @NonNull
  public final TextView dialogOrderMoney;

  @NonNull
  public final TextView dialogOrderTypeTv;

  @NonNull
  public final TextView dialogStockNameTv;

  @NonNull
  public final TextView dialogTriggerConditionTv;

  /**
   * This is one of two container fields. Unlike the text fields it is a LinearLayout, so the cast
   * in bind fails if the layout declares this id on a view of another type.
   */
  @NonNull
  public final LinearLayout layoutGreyBroker;

  @NonNull
  public final TextView marginCountTv;

  @NonNull
  public final TextView marginMoneyTv;

  @NonNull
  public final LinearLayout orderPriceLayout;

  private ConditionOrderConfirmItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beforeDeadlineTv, @NonNull TextView deadlineTimeTv,
      @NonNull TextView dialogBrokerNameTv, @NonNull TextView dialogEntrustCountTv,
      @NonNull TextView dialogEntrustPriceTv, @NonNull TextView dialogOrderMoney,
      @NonNull TextView dialogOrderTypeTv, @NonNull TextView dialogStockNameTv,
      @NonNull TextView dialogTriggerConditionTv, @NonNull LinearLayout layoutGreyBroker,
      @NonNull TextView marginCountTv, @NonNull TextView marginMoneyTv,
      @NonNull LinearLayout orderPriceLayout) {
    this.rootView = rootView;
    this.beforeDeadlineTv = beforeDeadlineTv;
    this.deadlineTimeTv = deadlineTimeTv;
    this.dialogBrokerNameTv = dialogBrokerNameTv;
    this.dialogEntrustCountTv = dialogEntrustCountTv;
    this.dialogEntrustPriceTv = dialogEntrustPriceTv;
    this.dialogOrderMoney = dialogOrderMoney;
    this.dialogOrderTypeTv = dialogOrderTypeTv;
    this.dialogStockNameTv = dialogStockNameTv;
    this.dialogTriggerConditionTv = dialogTriggerConditionTv;
    this.layoutGreyBroker = layoutGreyBroker;
    this.marginCountTv = marginCountTv;
    this.marginMoneyTv = marginMoneyTv;
    this.orderPriceLayout = orderPriceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The explicit addView below does the attaching, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.condition_order_confirm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionOrderConfirmItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, from before_deadline_tv to
      // order_price_layout. When several views are missing, only the first in this sequence
      // appears in the exception message.
      id = R.id.before_deadline_tv;
      TextView beforeDeadlineTv = (TextView) rootView.findViewById(id);
      if (beforeDeadlineTv == null) {
        break missingId;
      }

      id = R.id.deadline_time_tv;
      TextView deadlineTimeTv = (TextView) rootView.findViewById(id);
      if (deadlineTimeTv == null) {
        break missingId;
      }

      id = R.id.dialog_broker_name_tv;
      TextView dialogBrokerNameTv = (TextView) rootView.findViewById(id);
      if (dialogBrokerNameTv == null) {
        break missingId;
      }

      id = R.id.dialog_entrust_count_tv;
      TextView dialogEntrustCountTv = (TextView) rootView.findViewById(id);
      if (dialogEntrustCountTv == null) {
        break missingId;
      }

      id = R.id.dialog_entrust_price_tv;
      TextView dialogEntrustPriceTv = (TextView) rootView.findViewById(id);
      if (dialogEntrustPriceTv == null) {
        break missingId;
      }

      id = R.id.dialog_order_money;
      TextView dialogOrderMoney = (TextView) rootView.findViewById(id);
      if (dialogOrderMoney == null) {
        break missingId;
      }

      id = R.id.dialog_order_type_tv;
      TextView dialogOrderTypeTv = (TextView) rootView.findViewById(id);
      if (dialogOrderTypeTv == null) {
        break missingId;
      }

      id = R.id.dialog_stock_name_tv;
      TextView dialogStockNameTv = (TextView) rootView.findViewById(id);
      if (dialogStockNameTv == null) {
        break missingId;
      }

      id = R.id.dialog_trigger_condition_tv;
      TextView dialogTriggerConditionTv = (TextView) rootView.findViewById(id);
      if (dialogTriggerConditionTv == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so this container may sit at any depth under the
      // root. A view with the right id but another type raises ClassCastException instead of the
      // missing-view error.
      id = R.id.layout_grey_broker;
      LinearLayout layoutGreyBroker = (LinearLayout) rootView.findViewById(id);
      if (layoutGreyBroker == null) {
        break missingId;
      }

      id = R.id.margin_count_tv;
      TextView marginCountTv = (TextView) rootView.findViewById(id);
      if (marginCountTv == null) {
        break missingId;
      }

      id = R.id.margin_money_tv;
      TextView marginMoneyTv = (TextView) rootView.findViewById(id);
      if (marginMoneyTv == null) {
        break missingId;
      }

      id = R.id.order_price_layout;
      LinearLayout orderPriceLayout = (LinearLayout) rootView.findViewById(id);
      if (orderPriceLayout == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root that is not a LinearLayout
      // is detected only once every child has been found.
      return new ConditionOrderConfirmItemBinding((LinearLayout) rootView, beforeDeadlineTv,
          deadlineTimeTv, dialogBrokerNameTv, dialogEntrustCountTv, dialogEntrustPriceTv,
          dialogOrderMoney, dialogOrderTypeTv, dialogStockNameTv, dialogTriggerConditionTv,
          layoutGreyBroker, marginCountTv, marginMoneyTv, orderPriceLayout);
    }
    // This line is reached only through a break, while id still holds the value of the lookup that
    // failed. getResourceName turns that number into the resource's full name for the message. For
    // example, if margin_money_tv is absent, every earlier lookup passed and the message names
    // margin_money_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
