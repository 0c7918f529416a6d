/*
 * Binds a row layout with a LinearLayout root and ten required child views: eight TextViews and
 * two AutoSizeTextViews. inflate creates the tree and passes it to bind, which resolves each id in
 * turn and constructs the binding only when all ten exist. Otherwise bind throws a
 * NullPointerException naming the first id not found. The binding keeps no other state, so each
 * field is simply a reference to a view in the tree.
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
import com.fentalor.stock.views.AutoSizeTextView;

public final class ItemNewStockWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView greyFlagTv;

  @NonNull
  public final TextView issuePriceTv;

  @NonNull
  public final AutoSizeTextView newStockPriceLimitedTv;

  @NonNull
  public final AutoSizeTextView newStockStopTimeTv;

  @NonNull
  public final TextView newStockTimeLimitedTv;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView stockSubscribeStatusTv;

  @NonNull
  public final TextView subscribeFinancingRatioTv;

  @NonNull
  public final TextView ecmLabelTv;

  private ItemNewStockWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView greyFlagTv, @NonNull TextView issuePriceTv,
      @NonNull AutoSizeTextView newStockPriceLimitedTv,
      @NonNull AutoSizeTextView newStockStopTimeTv, @NonNull TextView newStockTimeLimitedTv,
      @NonNull TextView stockCodeTv, @NonNull TextView stockNameTv,
      @NonNull TextView stockSubscribeStatusTv, @NonNull TextView subscribeFinancingRatioTv,
      @NonNull TextView ecmLabelTv) {
    this.rootView = rootView;
    this.greyFlagTv = greyFlagTv;
    this.issuePriceTv = issuePriceTv;
    this.newStockPriceLimitedTv = newStockPriceLimitedTv;
    this.newStockStopTimeTv = newStockStopTimeTv;
    this.newStockTimeLimitedTv = newStockTimeLimitedTv;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.stockSubscribeStatusTv = stockSubscribeStatusTv;
    this.subscribeFinancingRatioTv = subscribeFinancingRatioTv;
    this.ecmLabelTv = ecmLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewStockWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing supplies layout params or attaches the root, so the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStockWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that bind gets the inflated root, not the parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_new_stock_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewStockWaitingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, not only its direct children. Moving
      // a view deeper in the layout therefore keeps binding working, while renaming or removing
      // its id makes bind throw.
      id = R.id.grey_flag_tv;
      TextView greyFlagTv = rootView.findViewById(id);
      if (greyFlagTv == null) {
        break missingId;
      }

      id = R.id.issue_price_tv;
      TextView issuePriceTv = rootView.findViewById(id);
      if (issuePriceTv == null) {
        break missingId;
      }

      // This field and the next are AutoSizeTextView. A view of another class under either id
      // makes the implicit cast throw ClassCastException before the null check runs.
      id = R.id.new_stock_price_limited_tv;
      AutoSizeTextView newStockPriceLimitedTv = rootView.findViewById(id);
      if (newStockPriceLimitedTv == null) {
        break missingId;
      }

      id = R.id.new_stock_stop_time_tv;
      AutoSizeTextView newStockStopTimeTv = rootView.findViewById(id);
      if (newStockStopTimeTv == null) {
        break missingId;
      }

      id = R.id.new_stock_time_limited_tv;
      TextView newStockTimeLimitedTv = rootView.findViewById(id);
      if (newStockTimeLimitedTv == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      // Here stockNameTv is a plain TextView, whereas ItemNewStockSubscribeRecordBinding types its
      // stock name as AutoSizeTextView, so code written against one binding's field type does not
      // carry over to the other unchanged.
      TextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_subscribe_status_tv;
      TextView stockSubscribeStatusTv = rootView.findViewById(id);
      if (stockSubscribeStatusTv == null) {
        break missingId;
      }

      id = R.id.subscribe_financing_ratio_tv;
      TextView subscribeFinancingRatioTv = rootView.findViewById(id);
      if (subscribeFinancingRatioTv == null) {
        break missingId;
      }

      id = R.id.tv_ecm_label;
      TextView ecmLabelTv = rootView.findViewById(id);
      if (ecmLabelTv == null) {
        break missingId;
      }

      return new ItemNewStockWaitingBinding((LinearLayout) rootView, greyFlagTv, issuePriceTv,
          newStockPriceLimitedTv, newStockStopTimeTv, newStockTimeLimitedTv, stockCodeTv,
          stockNameTv, stockSubscribeStatusTv, subscribeFinancingRatioTv, ecmLabelTv);
    }
    // If the layout lacked tv_ecm_label, all nine earlier lookups would succeed and id would hold
    // tv_ecm_label's id at the break. The message would then end with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
