/*
 * Binds the view_stock_bottom_bar merge layout, twelve TextViews, to public fields that callers
 * use directly. inflate adds the layout's views into parent and then binds against parent itself,
 * so the binding's root is the container rather than a view from the layout. bind searches for
 * each TextView in declaration order. It either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewStockBottomBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Every field is non-null once bind returns, since bind throws rather than construct a binding
   * with a missing view.
   */
  @NonNull
  public final TextView stockWatchlistTv;

  @NonNull
  public final TextView stockQuoteStyleTv;

  @NonNull
  public final TextView stockPriceRemindTv;

  @NonNull
  public final TextView stockWarrantListTv;

  @NonNull
  public final TextView stockEtfRankTv;

  @NonNull
  public final TextView stockPostTv;

  @NonNull
  public final TextView stockMonthlyBindTv;

  @NonNull
  public final TextView stockMoreTv;

  @NonNull
  public final TextView stockBuyTv;

  @NonNull
  public final TextView stockUnusedTv;

  @NonNull
  public final TextView stockTradeTextTv;

  @NonNull
  public final TextView stockTradeButtonTv;

  /**
   * Private: instances come only from bind, which has already checked every view.
   */
  private ViewStockBottomBarBinding(@NonNull View rootView, @NonNull TextView stockWatchlistTv, @NonNull TextView stockQuoteStyleTv, @NonNull TextView stockPriceRemindTv, @NonNull TextView stockWarrantListTv, @NonNull TextView stockEtfRankTv, @NonNull TextView stockPostTv, @NonNull TextView stockMonthlyBindTv, @NonNull TextView stockMoreTv, @NonNull TextView stockBuyTv, @NonNull TextView stockUnusedTv, @NonNull TextView stockTradeTextTv, @NonNull TextView stockTradeButtonTv) {
    this.rootView = rootView;
    this.stockWatchlistTv = stockWatchlistTv;
    this.stockQuoteStyleTv = stockQuoteStyleTv;
    this.stockPriceRemindTv = stockPriceRemindTv;
    this.stockWarrantListTv = stockWarrantListTv;
    this.stockEtfRankTv = stockEtfRankTv;
    this.stockPostTv = stockPostTv;
    this.stockMonthlyBindTv = stockMonthlyBindTv;
    this.stockMoreTv = stockMoreTv;
    this.stockBuyTv = stockBuyTv;
    this.stockUnusedTv = stockUnusedTv;
    this.stockTradeTextTv = stockTradeTextTv;
    this.stockTradeButtonTv = stockTradeButtonTv;
  }

  /**
   * Returns the view that bind was called with, which for inflate is the caller's parent, not a
   * view created from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockBottomBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because inflating a merge layout needs a parent to receive
    // its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_stock_bottom_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockBottomBarBinding bind(@NonNull View rootView) {
    // id always names the most recent lookup, so when control breaks out of the block it holds the
    // absent view's id.
    int id;
    missingId: {
      // The search order matches the field order. A layout missing both stock_post_tv and
      // stock_more_tv reports only stock_post_tv, because it is checked sixth and the search stops
      // there.
      id = R.id.stock_watchlist_tv;
      TextView stockWatchlistTv = rootView.findViewById(id);
      if (stockWatchlistTv == null) {
        break missingId;
      }

      id = R.id.stock_quote_style_tv;
      TextView stockQuoteStyleTv = rootView.findViewById(id);
      if (stockQuoteStyleTv == null) {
        break missingId;
      }

      id = R.id.stock_price_remind_tv;
      TextView stockPriceRemindTv = rootView.findViewById(id);
      if (stockPriceRemindTv == null) {
        break missingId;
      }

      id = R.id.stock_warrant_list_tv;
      TextView stockWarrantListTv = rootView.findViewById(id);
      if (stockWarrantListTv == null) {
        break missingId;
      }

      id = R.id.stock_etf_rank_tv;
      TextView stockEtfRankTv = rootView.findViewById(id);
      if (stockEtfRankTv == null) {
        break missingId;
      }

      id = R.id.stock_post_tv;
      TextView stockPostTv = rootView.findViewById(id);
      if (stockPostTv == null) {
        break missingId;
      }

      id = R.id.stock_monthly_bind_tv;
      TextView stockMonthlyBindTv = rootView.findViewById(id);
      if (stockMonthlyBindTv == null) {
        break missingId;
      }

      id = R.id.stock_more_tv;
      TextView stockMoreTv = rootView.findViewById(id);
      if (stockMoreTv == null) {
        break missingId;
      }

      id = R.id.stock_buy_tv;
      TextView stockBuyTv = rootView.findViewById(id);
      if (stockBuyTv == null) {
        break missingId;
      }

      id = R.id.stock_unused_tv;
      TextView stockUnusedTv = rootView.findViewById(id);
      if (stockUnusedTv == null) {
        break missingId;
      }

      id = R.id.stock_trade_text_tv;
      TextView stockTradeTextTv = rootView.findViewById(id);
      if (stockTradeTextTv == null) {
        break missingId;
      }

      id = R.id.stock_trade_button_tv;
      TextView stockTradeButtonTv = rootView.findViewById(id);
      if (stockTradeButtonTv == null) {
        break missingId;
      }

      // All twelve views were found, so the binding is built from the local references in
      // constructor order.
      return new ViewStockBottomBarBinding(rootView, stockWatchlistTv, stockQuoteStyleTv, stockPriceRemindTv, stockWarrantListTv, stockEtfRankTv, stockPostTv, stockMonthlyBindTv, stockMoreTv, stockBuyTv, stockUnusedTv, stockTradeTextTv, stockTradeButtonTv);
    }
    // Only reached through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
