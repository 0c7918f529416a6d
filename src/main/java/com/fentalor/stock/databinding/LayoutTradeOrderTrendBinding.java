/*
 * Binds the trade order trend layout, holding name, code, delay, status, price and change texts, a
 * refresh ImageView, a simple LinearLayout section with its own price and change texts, and a
 * TrendView. inflate builds the tree and passes it to bind, which looks up all eleven children in
 * declaration order. The private constructor runs only after every lookup succeeds, so each field
 * of an instance refers to a found view.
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
import com.fentalor.stock.views.trend.TrendView;

public final class LayoutTradeOrderTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final LinearLayout simpleLayout;

  @NonNull
  public final TextView simplePriceText;

  @NonNull
  public final TextView simpleChangeText;

  @NonNull
  public final TrendView trendChart;

  private LayoutTradeOrderTrendBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView codeText, @NonNull TextView tvDelay, @NonNull ImageView ivRefresh, @NonNull TextView statusText, @NonNull TextView priceText, @NonNull TextView changeText, @NonNull LinearLayout simpleLayout, @NonNull TextView simplePriceText, @NonNull TextView simpleChangeText, @NonNull TrendView trendChart) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.codeText = codeText;
    this.tvDelay = tvDelay;
    this.ivRefresh = ivRefresh;
    this.statusText = statusText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.simpleLayout = simpleLayout;
    this.simplePriceText = simplePriceText;
    this.simpleChangeText = simpleChangeText;
    this.trendChart = trendChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent, so the root's layout_* attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params without the root being added yet.
    // The following add requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trade_order_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderTrendBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss and leave id set to it. If both tv_delay and trend_chart
    // are absent, only tv_delay is named, because it is checked earlier.
    missingId: {
      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.change_text;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.simple_layout;
      LinearLayout simpleLayout = rootView.findViewById(id);
      if (simpleLayout == null) {
        break missingId;
      }

      id = R.id.simple_price_text;
      TextView simplePriceText = rootView.findViewById(id);
      if (simplePriceText == null) {
        break missingId;
      }

      id = R.id.simple_change_text;
      TextView simpleChangeText = rootView.findViewById(id);
      if (simpleChangeText == null) {
        break missingId;
      }

      id = R.id.trend_chart;
      // Assigning to TrendView casts the found view, so a view of another class under trend_chart
      // throws ClassCastException here instead of being reported as missing.
      TrendView trendChart = rootView.findViewById(id);
      if (trendChart == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutTradeOrderTrendBinding((LinearLayout) rootView, nameText, codeText, tvDelay, ivRefresh, statusText, priceText, changeText, simpleLayout, simplePriceText, simpleChangeText, trendChart);
    }
    // Turns the ID left in id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
