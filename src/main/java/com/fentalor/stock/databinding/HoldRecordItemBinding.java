/*
 * Holds typed references to the views of the hold_record_item layout, so callers can fill a row
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands the root to bind. bind finds each of fifteen required children by ID and passes them,
 * together with the root, to the private constructor. All fields are final and set once, so one
 * instance stays tied to the one view tree it was built from. If any child is missing, or the root
 * is not a LinearLayout, bind throws instead of returning a partly filled object.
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

/**
 * Every field is non-null after construction, because bind checks each lookup before the
 * constructor is called.
 */
public final class HoldRecordItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as the ViewBinding interface requires; it is the view
   * that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView dayProfitRate;

  @NonNull
  public final TextView dayProfitV;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView holdProfitRate;

  @NonNull
  public final TextView holdProfitV;

  @NonNull
  public final TextView marketValut;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView now;

  @NonNull
  public final TextView tipForQuotePermission;

  /**
   * Private so that instances only come from bind, which has already confirmed that no argument is
   * null; the constructor only stores references and does no lookups of its own.
   */
  private HoldRecordItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull View lineBottom, @NonNull LinearLayout scrollLayout, @NonNull TextView amount,
      @NonNull TextView buy, @NonNull TextView code, @NonNull TextView dayProfitRate,
      @NonNull TextView dayProfitV, @NonNull TextView delay, @NonNull TextView holdProfitRate,
      @NonNull TextView holdProfitV, @NonNull TextView marketValut, @NonNull TextView name,
      @NonNull TextView now, @NonNull TextView tipForQuotePermission) {
    this.root = root;
    this.container = container;
    this.lineBottom = lineBottom;
    this.scrollLayout = scrollLayout;
    this.amount = amount;
    this.buy = buy;
    this.code = code;
    this.dayProfitRate = dayProfitRate;
    this.dayProfitV = dayProfitV;
    this.delay = delay;
    this.holdProfitRate = holdProfitRate;
    this.holdProfitV = holdProfitV;
    this.marketValut = marketValut;
    this.name = name;
    this.now = now;
    this.tipForQuotePermission = tipForQuotePermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HoldRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoldRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the root is attached by hand. That way the returned
    // view is the inflated LinearLayout itself, since with true LayoutInflater returns the parent.
    // The parent is still passed so that the root's layout attributes become params for that
    // parent's type.
    View root = inflater.inflate(R.layout.hold_record_item, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so a caller that passes
    // true must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the listed IDs, such as a row inflated elsewhere; each
   * findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static HoldRecordItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming exactly the
    // view that was absent. For example, if tv_buy is missing, id ends as R.id.tv_buy and the
    // tv_code lookup never runs.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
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

      id = R.id.tv_day_profit_rate;
      TextView dayProfitRate = rootView.findViewById(id);
      if (dayProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_day_profit_v;
      TextView dayProfitV = rootView.findViewById(id);
      if (dayProfitV == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView delay = rootView.findViewById(id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit_rate;
      TextView holdProfitRate = rootView.findViewById(id);
      if (holdProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit_v;
      TextView holdProfitV = rootView.findViewById(id);
      if (holdProfitV == null) {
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

      id = R.id.tv_tip_for_quote_permission;
      TextView tipForQuotePermission = rootView.findViewById(id);
      if (tipForQuotePermission == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root of the wrong type surfaces
      // as a ClassCastException rather than as the missing-view error.
      return new HoldRecordItemBinding((LinearLayout) rootView, container, lineBottom, scrollLayout,
          amount, buy, code, dayProfitRate, dayProfitV, delay, holdProfitRate, holdProfitV,
          marketValut, name, now, tipForQuotePermission);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
