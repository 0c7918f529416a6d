/*
 * Binds the header row of the layout_option_hold_title layout, whose root must be an
 * HVScrollLayout holding an HVScrolllView, a LandTitleContainer, a SkinCompatTextView and four
 * TextViews. The inflate overloads inflate the row detached and optionally attach it to a parent
 * before calling bind. bind looks up the seven children by ID in a fixed order, and either builds
 * the binding or throws with the name of the first missing ID. The fields are final and set once
 * by the private constructor.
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

public final class LayoutOptionHoldTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final TextView holdProfit;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final HVScrolllView titleScrollView;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final SkinCompatTextView nowAndCost;

  @NonNull
  public final TextView todayProfit;

  @NonNull
  public final TextView valueAndAmount;

  private LayoutOptionHoldTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull TextView holdProfit, @NonNull TextView nameText,
      @NonNull HVScrolllView titleScrollView, @NonNull LandTitleContainer titleContainer,
      @NonNull SkinCompatTextView nowAndCost, @NonNull TextView todayProfit,
      @NonNull TextView valueAndAmount) {
    this.rootView = rootView;
    this.holdProfit = holdProfit;
    this.nameText = nameText;
    this.titleScrollView = titleScrollView;
    this.titleContainer = titleContainer;
    this.nowAndCost = nowAndCost;
    this.todayProfit = todayProfit;
    this.valueAndAmount = valueAndAmount;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionHoldTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionHoldTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the HVScrollLayout root that bind casts.
    // Manual attaching afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_option_hold_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionHoldTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The lookup order is hvs_title_scrollview, name_tv, title_container, tv_hold_profit,
    // tv_now_and_cost, tv_today_profit, tv_value_and_amount. With name_tv and tv_today_profit both
    // absent, only name_tv is reported.
    missingId: {
      id = R.id.hvs_title_scrollview;
      // The generic findViewById casts at assignment, so a view of the wrong class under this ID
      // throws ClassCastException here rather than breaking out.
      HVScrolllView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit;
      TextView holdProfit = rootView.findViewById(id);
      if (holdProfit == null) {
        break missingId;
      }

      id = R.id.tv_now_and_cost;
      // This view must be a SkinCompatTextView or a subclass of it, not just any TextView, or the
      // assignment throws ClassCastException.
      SkinCompatTextView nowAndCost = rootView.findViewById(id);
      if (nowAndCost == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      TextView todayProfit = rootView.findViewById(id);
      if (todayProfit == null) {
        break missingId;
      }

      id = R.id.tv_value_and_amount;
      TextView valueAndAmount = rootView.findViewById(id);
      if (valueAndAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HVScrollLayout.
      return new LayoutOptionHoldTitleBinding((HVScrollLayout) rootView, holdProfit, nameText,
          titleScrollView, titleContainer, nowAndCost, todayProfit, valueAndAmount);
    }
    // This is reached only via a break, with id left at the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
