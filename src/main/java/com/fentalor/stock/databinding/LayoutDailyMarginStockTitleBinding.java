/*
 * Binds the layout_daily_margin_stock_title resource to an object holding its LinearLayout root,
 * an ImageView and a nested LinearLayout. inflate creates the tree and delegates to bind. bind
 * resolves both children by id and, if either is absent, throws an exception that names its id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutDailyMarginStockTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lowLimitTips;

  /**
   * Because findViewById is generic, assigning its result to this field's type makes a view of
   * another type under sort_header_layout fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout sortHeaderLayout;

  private LayoutDailyMarginStockTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView lowLimitTips, @NonNull LinearLayout sortHeaderLayout) {
    this.rootView = rootView;
    this.lowLimitTips = lowLimitTips;
    this.sortHeaderLayout = sortHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyMarginStockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyMarginStockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The root joins the parent through
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_margin_stock_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyMarginStockTitleBinding bind(@NonNull View rootView) {
    int id;
    // low_limit_tips is checked before sort_header_layout, so when both are missing the message
    // names low_limit_tips.
    missingId: {
      id = R.id.low_limit_tips;
      ImageView lowLimitTips = rootView.findViewById(id);
      if (lowLimitTips == null) {
        break missingId;
      }

      id = R.id.sort_header_layout;
      LinearLayout sortHeaderLayout = rootView.findViewById(id);
      if (sortHeaderLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use that as its top element.
      return new LayoutDailyMarginStockTitleBinding((LinearLayout) rootView, lowLimitTips, sortHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
