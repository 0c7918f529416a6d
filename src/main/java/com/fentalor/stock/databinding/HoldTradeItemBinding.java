/*
 * Binds the hold_trade_item layout, which mixes plain TextViews, LinearLayouts and the app's
 * AutoSizeAppCompatTextView. Inflation follows the same route as the other row bindings: the
 * layout is inflated without attaching, optionally added to the parent, and handed to bind. bind
 * resolves twenty-one children in a fixed order and passes them, with the root cast to
 * LinearLayout, to the private constructor, so an instance exists only when every child was found.
 * Each field's declared type matches its lookup type. If a view's class in the layout changes
 * without the matching change here, the assignment in bind fails at runtime.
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
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * and final for the object's life.
 */
public final class HoldTradeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as AutoSizeAppCompatTextView rather than TextView, so callers get the subclass type
   * without casting; the other layout-prefixed text fields and holdProfitV follow the same rule.
   */
  @NonNull
  public final AutoSizeAppCompatTextView layoutAllOrder;

  @NonNull
  public final LinearLayout layoutOp;

  @NonNull
  public final AutoSizeAppCompatTextView layoutQuote;

  @NonNull
  public final AutoSizeAppCompatTextView layoutShare;

  @NonNull
  public final AutoSizeAppCompatTextView layoutSmartOrder;

  @NonNull
  public final AutoSizeAppCompatTextView layoutTradeBuy;

  @NonNull
  public final AutoSizeAppCompatTextView layoutTradeSell;

  @NonNull
  public final AutoSizeAppCompatTextView layoutWarrant;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView holdProfitRate;

  /**
   * Unlike holdProfitRate next to it, this field is the AutoSizeAppCompatTextView subclass,
   * whereas the field of the same name in HoldRecordItemBinding is a plain TextView.
   */
  @NonNull
  public final AutoSizeAppCompatTextView holdProfitV;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView marketValut;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView now;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView profitPercent;

  /**
   * Only stores the references bind has already checked; the argument order must match the call in
   * bind, because many parameters share the same type and a swap would compile silently.
   */
  private HoldTradeItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull AutoSizeAppCompatTextView layoutAllOrder, @NonNull LinearLayout layoutOp,
      @NonNull AutoSizeAppCompatTextView layoutQuote, @NonNull AutoSizeAppCompatTextView layoutShare,
      @NonNull AutoSizeAppCompatTextView layoutSmartOrder,
      @NonNull AutoSizeAppCompatTextView layoutTradeBuy,
      @NonNull AutoSizeAppCompatTextView layoutTradeSell,
      @NonNull AutoSizeAppCompatTextView layoutWarrant, @NonNull LinearLayout scrollLayout,
      @NonNull TextView amount, @NonNull TextView buy, @NonNull TextView code,
      @NonNull TextView holdProfitRate, @NonNull AutoSizeAppCompatTextView holdProfitV,
      @NonNull TextView label, @NonNull TextView marketValut, @NonNull TextView name,
      @NonNull TextView now, @NonNull TextView profit, @NonNull TextView profitPercent) {
    this.root = root;
    this.container = container;
    this.layoutAllOrder = layoutAllOrder;
    this.layoutOp = layoutOp;
    this.layoutQuote = layoutQuote;
    this.layoutShare = layoutShare;
    this.layoutSmartOrder = layoutSmartOrder;
    this.layoutTradeBuy = layoutTradeBuy;
    this.layoutTradeSell = layoutTradeSell;
    this.layoutWarrant = layoutWarrant;
    this.scrollLayout = scrollLayout;
    this.amount = amount;
    this.buy = buy;
    this.code = code;
    this.holdProfitRate = holdProfitRate;
    this.holdProfitV = holdProfitV;
    this.label = label;
    this.marketValut = marketValut;
    this.name = name;
    this.now = now;
    this.profit = profit;
    this.profitPercent = profitPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HoldTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoldTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so that the inflated LinearLayout, not the
    // parent, comes back. The parent still supplies layout params, and attachToParent true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.hold_trade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all twenty-one IDs; findViewById checks the root and
   * its descendants, so the children may sit at any depth.
   */
  @NonNull
  public static HoldTradeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each search, so when a lookup returns null and breaks out, id still holds
    // that view's ID. For example, if layout_share is missing, the four lookups after container
    // and layout_all_order through layout_quote have passed, and the message names layout_share.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_all_order;
      AutoSizeAppCompatTextView layoutAllOrder = rootView.findViewById(id);
      if (layoutAllOrder == null) {
        break missingId;
      }

      id = R.id.layout_op;
      LinearLayout layoutOp = rootView.findViewById(id);
      if (layoutOp == null) {
        break missingId;
      }

      id = R.id.layout_quote;
      AutoSizeAppCompatTextView layoutQuote = rootView.findViewById(id);
      if (layoutQuote == null) {
        break missingId;
      }

      id = R.id.layout_share;
      AutoSizeAppCompatTextView layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_smart_order;
      AutoSizeAppCompatTextView layoutSmartOrder = rootView.findViewById(id);
      if (layoutSmartOrder == null) {
        break missingId;
      }

      id = R.id.layout_trade_buy;
      AutoSizeAppCompatTextView layoutTradeBuy = rootView.findViewById(id);
      if (layoutTradeBuy == null) {
        break missingId;
      }

      id = R.id.layout_trade_sell;
      AutoSizeAppCompatTextView layoutTradeSell = rootView.findViewById(id);
      if (layoutTradeSell == null) {
        break missingId;
      }

      id = R.id.layout_warrant;
      AutoSizeAppCompatTextView layoutWarrant = rootView.findViewById(id);
      if (layoutWarrant == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit_rate;
      TextView holdProfitRate = rootView.findViewById(id);
      if (holdProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit_v;
      // findViewById is generic, so this assignment casts to AutoSizeAppCompatTextView. A plain
      // TextView under tv_hold_profit_v would throw a ClassCastException here instead of taking
      // the missing-view path.
      AutoSizeAppCompatTextView holdProfitV = rootView.findViewById(id);
      if (holdProfitV == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_market_valut;
      TextView marketValut = rootView.findViewById(id);
      if (marketValut == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView now = rootView.findViewById(id);
      if (now == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView profit = rootView.findViewById(id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.tv_profit_percent;
      TextView profitPercent = rootView.findViewById(id);
      if (profitPercent == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type reports as
      // a ClassCastException, not as a missing ID.
      return new HoldTradeItemBinding((LinearLayout) rootView, container, layoutAllOrder, layoutOp,
          layoutQuote, layoutShare, layoutSmartOrder, layoutTradeBuy, layoutTradeSell, layoutWarrant,
          scrollLayout, amount, buy, code, holdProfitRate, holdProfitV, label, marketValut, name, now,
          profit, profitPercent);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null; its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
