/*
 * Binds the trade_header_layout layout, a LinearLayout root holding 17 required views, made up of
 * text views, two images, a nested LinearLayout and a nested ConstraintLayout, into final public
 * fields. inflate creates the view tree, attaching it to a parent only when asked, and always
 * hands the root to bind. bind looks up each ID in a fixed order and builds the binding only after
 * all 17 are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

/**
 * Instances come only from bind because the constructor is private, and every field is final.
 */
public final class TradeHeaderLayoutBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView dropDownText;

  @NonNull
  public final TextView greyMarketTitle;

  @NonNull
  public final TextView greyMarketText;

  @NonNull
  public final TextView marginText;

  @NonNull
  public final TextView nowPriceText;

  @NonNull
  public final TextView optionChainText;

  @NonNull
  public final TextView orderTypeTitleText;

  /**
   * A LinearLayout nested under the LinearLayout root, resolved by its own ID like the other
   * children.
   */
  @NonNull
  public final LinearLayout realTimeLayout;

  @NonNull
  public final ImageView referQuoteImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView stockCodeText;

  /**
   * A ConstraintLayout inside the LinearLayout root; the XML must use that class at stock_layout
   * for the typed lookup to succeed.
   */
  @NonNull
  public final ConstraintLayout stockLayout;

  /**
   * Requires AutoSizeAppCompatTextView at stock_name_tv in the XML; any other TextView class would
   * fail the typed lookup.
   */
  @NonNull
  public final AutoSizeAppCompatTextView stockNameText;

  @NonNull
  public final TextView tradingStatusText;

  @NonNull
  public final TextView tvDelay;

  /**
   * Several parameters share the TextView type, so an argument swapped in the call from bind would
   * compile but bind a field to the wrong view; keep this list and that call in the same order.
   */
  private TradeHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView changeText,
      @NonNull TextView dropDownText, @NonNull TextView greyMarketTitle,
      @NonNull TextView greyMarketText, @NonNull TextView marginText,
      @NonNull TextView nowPriceText, @NonNull TextView optionChainText,
      @NonNull TextView orderTypeTitleText, @NonNull LinearLayout realTimeLayout,
      @NonNull ImageView referQuoteImage, @NonNull ImageView refreshImage, @NonNull TextView rocText,
      @NonNull TextView stockCodeText, @NonNull ConstraintLayout stockLayout,
      @NonNull AutoSizeAppCompatTextView stockNameText, @NonNull TextView tradingStatusText,
      @NonNull TextView tvDelay) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.dropDownText = dropDownText;
    this.greyMarketTitle = greyMarketTitle;
    this.greyMarketText = greyMarketText;
    this.marginText = marginText;
    this.nowPriceText = nowPriceText;
    this.optionChainText = optionChainText;
    this.orderTypeTitleText = orderTypeTitleText;
    this.realTimeLayout = realTimeLayout;
    this.referQuoteImage = referQuoteImage;
    this.refreshImage = refreshImage;
    this.rocText = rocText;
    this.stockCodeText = stockCodeText;
    this.stockLayout = stockLayout;
    this.stockNameText = stockNameText;
    this.tradingStatusText = tradingStatusText;
    this.tvDelay = tvDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout parameters; attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.trade_header_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeHeaderLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it still names the view that was not
    // found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below. The
    // label and the later String local share a name, which Java allows.
    missingId: {
      // Each typed assignment from the generic findViewById casts the result, so a view of the
      // wrong class throws ClassCastException instead of being treated as missing.
      id = R.id.change_tv;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.drop_down_tv;
      TextView dropDownText = rootView.findViewById(id);
      if (dropDownText == null) {
        break missingId;
      }

      id = R.id.grey_market_title;
      TextView greyMarketTitle = rootView.findViewById(id);
      if (greyMarketTitle == null) {
        break missingId;
      }

      id = R.id.grey_market_tv;
      TextView greyMarketText = rootView.findViewById(id);
      if (greyMarketText == null) {
        break missingId;
      }

      id = R.id.margin_tv;
      TextView marginText = rootView.findViewById(id);
      if (marginText == null) {
        break missingId;
      }

      id = R.id.now_price_tv;
      TextView nowPriceText = rootView.findViewById(id);
      if (nowPriceText == null) {
        break missingId;
      }

      id = R.id.option_chain_tv;
      TextView optionChainText = rootView.findViewById(id);
      if (optionChainText == null) {
        break missingId;
      }

      id = R.id.order_type_title_tv;
      TextView orderTypeTitleText = rootView.findViewById(id);
      if (orderTypeTitleText == null) {
        break missingId;
      }

      id = R.id.real_time_layout;
      LinearLayout realTimeLayout = rootView.findViewById(id);
      if (realTimeLayout == null) {
        break missingId;
      }

      // One of two ImageView lookups, together with refresh_iv; both must exist as ImageView or a
      // subclass.
      id = R.id.refer_quote_iv;
      ImageView referQuoteImage = rootView.findViewById(id);
      if (referQuoteImage == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeText = rootView.findViewById(id);
      if (stockCodeText == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      ConstraintLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order; if several IDs are missing, only the
      // first one in this order reaches the message.
      id = R.id.stock_name_tv;
      AutoSizeAppCompatTextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      id = R.id.trading_status_tv;
      TextView tradingStatusText = rootView.findViewById(id);
      if (tradingStatusText == null) {
        break missingId;
      }

      // Last of the 17 lookups; tvDelay keeps the ID's own spelling rather than the Text-suffix
      // style of the other fields.
      id = R.id.tv_delay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast still throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TradeHeaderLayoutBinding((LinearLayout) rootView, changeText, dropDownText,
          greyMarketTitle, greyMarketText, marginText, nowPriceText, optionChainText,
          orderTypeTitleText, realTimeLayout, referQuoteImage, refreshImage, rocText, stockCodeText,
          stockLayout, stockNameText, tradingStatusText, tvDelay);
    }
    // getResourceName expands the numeric ID to its full package:type/entry name, so the exception
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
