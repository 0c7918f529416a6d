/*
 * Binds an item_fast_order_history row: a LinearLayout root containing a nested LinearLayout, nine
 * TextViews and a plain View, vPlateFlag. inflate creates the views and hands the root to bind,
 * which resolves all eleven ids in a fixed order and calls the private constructor only when every
 * one is present; otherwise it throws a NullPointerException naming the first id it could not
 * find.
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

public final class ItemFastOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout, distinct from the root, that bind requires alongside the text views.
   */
  @NonNull
  public final LinearLayout llTradeType;

  @NonNull
  public final TextView tvAmountEntrust;

  @NonNull
  public final TextView tvAmountSuccess;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvEntrustPrice;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeStatus;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Kept as a plain View, so any view class carrying v_plate_flag passes the lookup.
   */
  @NonNull
  public final View vPlateFlag;

  /**
   * Takes all eleven children positionally; several share the TextView type, so swapping two
   * arguments would compile and silently bind the wrong fields.
   */
  private ItemFastOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTradeType, @NonNull TextView tvAmountEntrust,
      @NonNull TextView tvAmountSuccess, @NonNull TextView tvAvgPrice,
      @NonNull TextView tvEntrustPrice, @NonNull TextView tvFlag, @NonNull TextView tvStockName,
      @NonNull TextView tvTime, @NonNull TextView tvTradeStatus, @NonNull TextView tvTradeType,
      @NonNull View vPlateFlag) {
    this.rootView = rootView;
    this.llTradeType = llTradeType;
    this.tvAmountEntrust = tvAmountEntrust;
    this.tvAmountSuccess = tvAmountSuccess;
    this.tvAvgPrice = tvAvgPrice;
    this.tvEntrustPrice = tvEntrustPrice;
    this.tvFlag = tvFlag;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvTradeStatus = tvTradeStatus;
    this.tvTradeType = tvTradeType;
    this.vPlateFlag = vPlateFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is created detached, without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With eleven lookups, id is overwritten before each one, so after a break it identifies
      // exactly the view that failed, for example tv_time when the seven views before it were
      // found.
      id = R.id.ll_trade_type;
      LinearLayout llTradeType = rootView.findViewById(id);
      if (llTradeType == null) {
        break missingId;
      }

      id = R.id.tv_amount_entrust;
      TextView tvAmountEntrust = rootView.findViewById(id);
      if (tvAmountEntrust == null) {
        break missingId;
      }

      id = R.id.tv_amount_success;
      TextView tvAmountSuccess = rootView.findViewById(id);
      if (tvAmountSuccess == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = rootView.findViewById(id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_entrust_price;
      TextView tvEntrustPrice = rootView.findViewById(id);
      if (tvEntrustPrice == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      // tv_stock_name is also an id used by the ETF composition row; each binding searches only
      // under its own root, so the shared name does not clash.
      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_status;
      TextView tvTradeStatus = rootView.findViewById(id);
      if (tvTradeStatus == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = rootView.findViewById(id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.v_plate_flag;
      View vPlateFlag = rootView.findViewById(id);
      if (vPlateFlag == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new ItemFastOrderHistoryBinding((LinearLayout) rootView, llTradeType,
          tvAmountEntrust, tvAmountSuccess, tvAvgPrice, tvEntrustPrice, tvFlag, tvStockName, tvTime,
          tvTradeStatus, tvTradeType, vPlateFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
