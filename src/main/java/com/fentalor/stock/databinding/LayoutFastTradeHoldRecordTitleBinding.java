/*
 * Inflates layout_fast_trade_hold_record_title, a header rooted in an HVScrollLayout, and binds
 * seven children: an HVScrolllView, a LandTitleContainer, a SkinCompatTextView and four plain text
 * views. The inflate overloads pass to bind, which looks up the ids in alphabetical order, stops
 * at the first one missing and reports its resource name in a NullPointerException.
 * hvs_title_scrollview, name_tv and title_container are the same id constants the ETF rank title
 * binding uses.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutFastTradeHoldRecordTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final TextView tvHoldProfit;

  /**
   * Held as SkinCompatTextView rather than TextView, so callers can reach that class's own
   * methods. bind casts to it, so the layout must declare that class or a subclass for
   * tv_now_and_cost.
   */
  @NonNull
  public final SkinCompatTextView tvNowAndCost;

  @NonNull
  public final TextView tvTodayProfit;

  @NonNull
  public final TextView tvValueAndAmount;

  private LayoutFastTradeHoldRecordTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView nameTv,
      @NonNull LandTitleContainer titleContainer, @NonNull TextView tvHoldProfit,
      @NonNull SkinCompatTextView tvNowAndCost, @NonNull TextView tvTodayProfit,
      @NonNull TextView tvValueAndAmount) {
    this.rootView = rootView;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.nameTv = nameTv;
    this.titleContainer = titleContainer;
    this.tvHoldProfit = tvHoldProfit;
    this.tvNowAndCost = tvNowAndCost;
    this.tvTodayProfit = tvTodayProfit;
    this.tvValueAndAmount = tvValueAndAmount;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastTradeHoldRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastTradeHoldRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters and
    // returns the header root. addView performs the attach only on request.
    View root = inflater.inflate(R.layout.layout_fast_trade_hold_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastTradeHoldRecordTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that failed. For
    // example, a layout lacking tv_hold_profit passes the first three checks and the message
    // reports tv_hold_profit.
    missingId: {
      id = R.id.hvs_title_scrollview;
      HVScrolllView hvsTitleScrollview = (HVScrolllView) rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = (LandTitleContainer) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit;
      TextView tvHoldProfit = (TextView) rootView.findViewById(id);
      if (tvHoldProfit == null) {
        break missingId;
      }

      id = R.id.tv_now_and_cost;
      SkinCompatTextView tvNowAndCost = (SkinCompatTextView) rootView.findViewById(id);
      if (tvNowAndCost == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      TextView tvTodayProfit = (TextView) rootView.findViewById(id);
      if (tvTodayProfit == null) {
        break missingId;
      }

      id = R.id.tv_value_and_amount;
      TextView tvValueAndAmount = (TextView) rootView.findViewById(id);
      if (tvValueAndAmount == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires the layout's top
      // element to be an HVScrollLayout.
      return new LayoutFastTradeHoldRecordTitleBinding((HVScrollLayout) rootView,
          hvsTitleScrollview, nameTv, titleContainer, tvHoldProfit, tvNowAndCost, tvTodayProfit,
          tvValueAndAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
