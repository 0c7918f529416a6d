/*
 * Binds the thirteen required views of the stock_header_view layout: three TextViews, seven
 * ImageViews, the llLabels LinearLayout, a PankouStaticView and a PankouStrategyView. inflate
 * builds the LinearLayout root without attaching, optionally adds it to parent, and passes it to
 * bind. bind resolves every id in declaration order and throws on the first one absent. The
 * binding stores only references and sets no content.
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
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.PankouStaticView;
import com.fentalor.stock.cryptos.PankouStrategyView;

public final class StockHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStockStatus;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMargin;

  @NonNull
  public final ImageView ivShortSelling;

  @NonNull
  public final ImageView ivMuslim;

  /**
   * view_more must be an ImageView in the layout. A view of another type with that id makes the
   * implicit cast in bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ImageView viewMore;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final ImageView ivQuoteRefresh;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView currentChange;

  /**
   * Declared as PankouStaticView, so the pankou_summary id must resolve to that class or a
   * subclass.
   */
  @NonNull
  public final PankouStaticView pankouSummary;

  @NonNull
  public final PankouStrategyView pankouStrategy;

  private StockHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStockStatus, @NonNull ImageView ivMarket, @NonNull ImageView ivLevel, @NonNull ImageView ivMargin, @NonNull ImageView ivShortSelling, @NonNull ImageView ivMuslim, @NonNull ImageView viewMore, @NonNull LinearLayout llLabels, @NonNull ImageView ivQuoteRefresh, @NonNull TextView currentPrice, @NonNull TextView currentChange, @NonNull PankouStaticView pankouSummary, @NonNull PankouStrategyView pankouStrategy) {
    this.rootView = rootView;
    this.tvStockStatus = tvStockStatus;
    this.ivMarket = ivMarket;
    this.ivLevel = ivLevel;
    this.ivMargin = ivMargin;
    this.ivShortSelling = ivShortSelling;
    this.ivMuslim = ivMuslim;
    this.viewMore = viewMore;
    this.llLabels = llLabels;
    this.ivQuoteRefresh = ivQuoteRefresh;
    this.currentPrice = currentPrice;
    this.currentChange = currentChange;
    this.pankouSummary = pankouSummary;
    this.pankouStrategy = pankouStrategy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured afterwards through addView. With the
    // one-argument overload parent is null, and the inflater ignores the root's own layout
    // parameters.
    View root = inflater.inflate(R.layout.stock_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so when the error path runs, id still names the
    // view that failed. For example, if everything through iv_muslim resolves but view_more does
    // not, the message ends in id/view_more and none of the later views are looked up.
    missingId: {
      id = R.id.tv_stock_status;
      TextView tvStockStatus = rootView.findViewById(id);
      if (tvStockStatus == null) {
        break missingId;
      }

      id = R.id.iv_market;
      ImageView ivMarket = rootView.findViewById(id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_margin;
      ImageView ivMargin = rootView.findViewById(id);
      if (ivMargin == null) {
        break missingId;
      }

      id = R.id.iv_short_selling;
      ImageView ivShortSelling = rootView.findViewById(id);
      if (ivShortSelling == null) {
        break missingId;
      }

      id = R.id.iv_muslim;
      ImageView ivMuslim = rootView.findViewById(id);
      if (ivMuslim == null) {
        break missingId;
      }

      id = R.id.view_more;
      ImageView viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayout llLabels = rootView.findViewById(id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.iv_quote_refresh;
      ImageView ivQuoteRefresh = rootView.findViewById(id);
      if (ivQuoteRefresh == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.current_change;
      TextView currentChange = rootView.findViewById(id);
      if (currentChange == null) {
        break missingId;
      }

      // The two Pankou views are checked last, so a layout missing either one fails only after all
      // eleven earlier views have been found.
      id = R.id.pankou_summary;
      PankouStaticView pankouSummary = rootView.findViewById(id);
      if (pankouSummary == null) {
        break missingId;
      }

      id = R.id.pankou_strategy;
      PankouStrategyView pankouStrategy = rootView.findViewById(id);
      if (pankouStrategy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException rather than the missing-view message.
      return new StockHeaderViewBinding((LinearLayout) rootView, tvStockStatus, ivMarket, ivLevel, ivMargin, ivShortSelling, ivMuslim, viewMore, llLabels, ivQuoteRefresh, currentPrice, currentChange, pankouSummary, pankouStrategy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
