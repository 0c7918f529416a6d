/*
 * Binds the nineteen required views of the stock_hold_record_item layout under a LinearLayout
 * root: two LinearLayouts, llRecordActions and recordDivider, and seventeen TextViews. Both
 * inflate overloads inflate without attaching and finish in bind. bind resolves every id in
 * declaration order and throws a NullPointerException naming the first id that is absent.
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

public final class StockHoldRecordItemBinding implements ViewBinding {
  /**
   * Always the LinearLayout that bind was given; getRoot exposes it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * llRecordActions and recordDivider are LinearLayouts, not TextViews, so ll_record_actions and
   * record_divider must resolve to LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llRecordActions;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordSymbol;

  @NonNull
  public final TextView tvRecordQuoteTag;

  @NonNull
  public final TextView tvRecordMarketValue;

  @NonNull
  public final TextView tvRecordPrice;

  @NonNull
  public final TextView tvRecordProfit;

  @NonNull
  public final TextView tvRecordProfitRate;

  @NonNull
  public final TextView tvRecordTodayProfit;

  @NonNull
  public final TextView tvRecordTodayProfitRate;

  @NonNull
  public final TextView tvRecordCost;

  @NonNull
  public final TextView tvRecordAmount;

  @NonNull
  public final LinearLayout recordDivider;

  @NonNull
  public final TextView tvRecordQuote;

  @NonNull
  public final TextView tvRecordBuy;

  @NonNull
  public final TextView tvRecordSell;

  @NonNull
  public final TextView tvRecordWarrant;

  /**
   * tvRecordUnused1 and tvRecordUnused2 are required like every other field: a layout without
   * tv_record_unused1 or tv_record_unused2 makes bind throw.
   */
  @NonNull
  public final TextView tvRecordUnused1;

  @NonNull
  public final TextView tvRecordUnused2;

  private StockHoldRecordItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRecordActions, @NonNull TextView tvRecordName, @NonNull TextView tvRecordSymbol, @NonNull TextView tvRecordQuoteTag, @NonNull TextView tvRecordMarketValue, @NonNull TextView tvRecordPrice, @NonNull TextView tvRecordProfit, @NonNull TextView tvRecordProfitRate, @NonNull TextView tvRecordTodayProfit, @NonNull TextView tvRecordTodayProfitRate, @NonNull TextView tvRecordCost, @NonNull TextView tvRecordAmount, @NonNull LinearLayout recordDivider, @NonNull TextView tvRecordQuote, @NonNull TextView tvRecordBuy, @NonNull TextView tvRecordSell, @NonNull TextView tvRecordWarrant, @NonNull TextView tvRecordUnused1, @NonNull TextView tvRecordUnused2) {
    this.rootView = rootView;
    this.llRecordActions = llRecordActions;
    this.tvRecordName = tvRecordName;
    this.tvRecordSymbol = tvRecordSymbol;
    this.tvRecordQuoteTag = tvRecordQuoteTag;
    this.tvRecordMarketValue = tvRecordMarketValue;
    this.tvRecordPrice = tvRecordPrice;
    this.tvRecordProfit = tvRecordProfit;
    this.tvRecordProfitRate = tvRecordProfitRate;
    this.tvRecordTodayProfit = tvRecordTodayProfit;
    this.tvRecordTodayProfitRate = tvRecordTodayProfitRate;
    this.tvRecordCost = tvRecordCost;
    this.tvRecordAmount = tvRecordAmount;
    this.recordDivider = recordDivider;
    this.tvRecordQuote = tvRecordQuote;
    this.tvRecordBuy = tvRecordBuy;
    this.tvRecordSell = tvRecordSell;
    this.tvRecordWarrant = tvRecordWarrant;
    this.tvRecordUnused1 = tvRecordUnused1;
    this.tvRecordUnused2 = tvRecordUnused2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockHoldRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent to generate layout params, so its own
    // layout_width and layout_height attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockHoldRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still gives the root matching
    // layout params, and addView does the attaching separately when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_hold_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockHoldRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all nineteen checks: each failure breaks out with id
    // holding the id just tried. For example, if every view up to tv_record_cost is found but
    // tv_record_amount is missing, id equals R.id.tv_record_amount and the exception names it.
    // Later ids such as record_divider are never searched.
    missingId: {
      id = R.id.ll_record_actions;
      LinearLayout llRecordActions = rootView.findViewById(id);
      if (llRecordActions == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_record_symbol;
      TextView tvRecordSymbol = rootView.findViewById(id);
      if (tvRecordSymbol == null) {
        break missingId;
      }

      id = R.id.tv_record_quote_tag;
      TextView tvRecordQuoteTag = rootView.findViewById(id);
      if (tvRecordQuoteTag == null) {
        break missingId;
      }

      id = R.id.tv_record_market_value;
      TextView tvRecordMarketValue = rootView.findViewById(id);
      if (tvRecordMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_record_price;
      TextView tvRecordPrice = rootView.findViewById(id);
      if (tvRecordPrice == null) {
        break missingId;
      }

      id = R.id.tv_record_profit;
      TextView tvRecordProfit = rootView.findViewById(id);
      if (tvRecordProfit == null) {
        break missingId;
      }

      id = R.id.tv_record_profit_rate;
      TextView tvRecordProfitRate = rootView.findViewById(id);
      if (tvRecordProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_record_today_profit;
      TextView tvRecordTodayProfit = rootView.findViewById(id);
      if (tvRecordTodayProfit == null) {
        break missingId;
      }

      id = R.id.tv_record_today_profit_rate;
      TextView tvRecordTodayProfitRate = rootView.findViewById(id);
      if (tvRecordTodayProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_record_cost;
      TextView tvRecordCost = rootView.findViewById(id);
      if (tvRecordCost == null) {
        break missingId;
      }

      id = R.id.tv_record_amount;
      TextView tvRecordAmount = rootView.findViewById(id);
      if (tvRecordAmount == null) {
        break missingId;
      }

      // record_divider is assigned to a LinearLayout. A view with this id of another type throws
      // ClassCastException at this assignment instead of reaching the missing-view path.
      id = R.id.record_divider;
      LinearLayout recordDivider = rootView.findViewById(id);
      if (recordDivider == null) {
        break missingId;
      }

      // The last six TextViews, tv_record_quote through tv_record_unused2, are looked up after the
      // divider, so a missing one is reported only if all thirteen views before it resolved.
      id = R.id.tv_record_quote;
      TextView tvRecordQuote = rootView.findViewById(id);
      if (tvRecordQuote == null) {
        break missingId;
      }

      id = R.id.tv_record_buy;
      TextView tvRecordBuy = rootView.findViewById(id);
      if (tvRecordBuy == null) {
        break missingId;
      }

      id = R.id.tv_record_sell;
      TextView tvRecordSell = rootView.findViewById(id);
      if (tvRecordSell == null) {
        break missingId;
      }

      id = R.id.tv_record_warrant;
      TextView tvRecordWarrant = rootView.findViewById(id);
      if (tvRecordWarrant == null) {
        break missingId;
      }

      id = R.id.tv_record_unused1;
      TextView tvRecordUnused1 = rootView.findViewById(id);
      if (tvRecordUnused1 == null) {
        break missingId;
      }

      id = R.id.tv_record_unused2;
      TextView tvRecordUnused2 = rootView.findViewById(id);
      if (tvRecordUnused2 == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups. The root cast to LinearLayout
      // happens only here, after all nineteen views were found.
      return new StockHoldRecordItemBinding((LinearLayout) rootView, llRecordActions, tvRecordName, tvRecordSymbol, tvRecordQuoteTag, tvRecordMarketValue, tvRecordPrice, tvRecordProfit, tvRecordProfitRate, tvRecordTodayProfit, tvRecordTodayProfitRate, tvRecordCost, tvRecordAmount, recordDivider, tvRecordQuote, tvRecordBuy, tvRecordSell, tvRecordWarrant, tvRecordUnused1, tvRecordUnused2);
    }
    // getResourceName gives the full package:id/entry name of the failed id, which is what follows
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
