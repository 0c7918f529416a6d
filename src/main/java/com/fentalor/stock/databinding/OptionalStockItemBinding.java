/*
 * Inflates or wraps the optional_stock_item row layout and keeps direct references to its root and
 * twelve child views, so callers read fields instead of repeating lookups. Both inflate overloads
 * end in bind. bind resolves every child by id in a fixed order and builds the instance through
 * the private constructor only when all of them are present. The root FrameLayout is held twice:
 * privately as rootView, returned by getRoot, and publicly as the layout field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.FundTrendView;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.trend.TrendView;

public final class OptionalStockItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final FundTrendView fundTrendView;

  @NonNull
  public final FrameLayout trendLayout;

  @NonNull
  public final AutoSizeAppCompatTextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TrendView trendView;

  @NonNull
  public final TextView abIndex;

  @NonNull
  public final TextView abPrice;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView grey;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView price;

  private OptionalStockItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull ImageView directionIcon, @NonNull FundTrendView fundTrendView,
      @NonNull FrameLayout trendLayout, @NonNull AutoSizeAppCompatTextView stockCode,
      @NonNull TextView stockName, @NonNull TrendView trendView, @NonNull TextView abIndex,
      @NonNull TextView abPrice, @NonNull TextView delay, @NonNull TextView grey,
      @NonNull TextView index, @NonNull TextView price) {
    this.rootView = rootView;
    this.layout = layout;
    this.directionIcon = directionIcon;
    this.fundTrendView = fundTrendView;
    this.trendLayout = trendLayout;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.trendView = trendView;
    this.abIndex = abIndex;
    this.abPrice = abPrice;
    this.delay = delay;
    this.grey = grey;
    this.index = index;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater derives no parent layout params and the root is left
   * detached for the caller to place.
   */
  @NonNull
  public static OptionalStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only so it can build layout params that fit it. Attaching happens
    // separately through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.optional_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalStockItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed.
    // Only the success path returns from inside the block, so falling out of it always means a
    // view was missing.
    missingId: {
      // The root itself must be a FrameLayout, or this cast throws ClassCastException before any
      // child lookup runs.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.direction_iv;
      // findViewById searches rootView and its descendants, so these children may sit at any depth
      // in the row layout.
      ImageView directionIcon = rootView.findViewById(id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.fund_trend_view;
      FundTrendView fundTrendView = rootView.findViewById(id);
      if (fundTrendView == null) {
        break missingId;
      }

      id = R.id.layout_trend;
      FrameLayout trendLayout = rootView.findViewById(id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.stock_code;
      AutoSizeAppCompatTextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.trend_view;
      TrendView trendView = rootView.findViewById(id);
      if (trendView == null) {
        break missingId;
      }

      id = R.id.tv_ab_index;
      TextView abIndex = rootView.findViewById(id);
      if (abIndex == null) {
        break missingId;
      }

      id = R.id.tv_ab_price;
      TextView abPrice = rootView.findViewById(id);
      if (abPrice == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView delay = rootView.findViewById(id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.tv_grey;
      TextView grey = rootView.findViewById(id);
      if (grey == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups found a view. The root is cast again
      // because the constructor takes rootView and layout as separate parameters.
      return new OptionalStockItemBinding((FrameLayout) rootView, layout, directionIcon,
          fundTrendView, trendLayout, stockCode, stockName, trendView, abIndex, abPrice, delay, grey,
          index, price);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Lookups
    // stop at the first null, so if both tv_delay and tv_price were absent, only tv_delay would be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
