/*
 * Binds the views of layout_hold_record_title2 to typed fields so callers need not look them up by
 * id. Both inflate overloads build the layout, optionally attach it, and pass the new root to
 * bind. bind finds seven child views under an HVScrollLayout root and hands them to the private
 * constructor. Since the constructor is private, every instance comes from bind, so each field is
 * non-null once an instance exists. In this layout, tvHoldProfit, tvNowAndCost, tvTodayProfit and
 * tvValueAndAmount are all SkinCompatTextView.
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

public final class LayoutHoldRecordTitle2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view given to bind, cast to
   * HVScrollLayout.
   */
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final SkinCompatTextView tvHoldProfit;

  @NonNull
  public final SkinCompatTextView tvNowAndCost;

  @NonNull
  public final SkinCompatTextView tvTodayProfit;

  @NonNull
  public final SkinCompatTextView tvValueAndAmount;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the fields need no
   * further checks.
   */
  private LayoutHoldRecordTitle2Binding(@NonNull HVScrollLayout rootView,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView nameTv,
      @NonNull LandTitleContainer titleContainer, @NonNull SkinCompatTextView tvHoldProfit,
      @NonNull SkinCompatTextView tvNowAndCost, @NonNull SkinCompatTextView tvTodayProfit,
      @NonNull SkinCompatTextView tvValueAndAmount) {
    this.rootView = rootView;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.nameTv = nameTv;
    this.titleContainer = titleContainer;
    this.tvHoldProfit = tvHoldProfit;
    this.tvNowAndCost = tvNowAndCost;
    this.tvTodayProfit = tvTodayProfit;
    this.tvValueAndAmount = tvValueAndAmount;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHoldRecordTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHoldRecordTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attachment is
    // deferred to addView below. With false, inflate returns the layout's own top view rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_hold_record_title2, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, so a true flag
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHoldRecordTitle2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id always holds the id being tried, so after a break it names the missing view. For
      // example, if hvs_title_scrollview is found but name_tv is not, id is R.id.name_tv when the
      // break runs.
      id = R.id.hvs_title_scrollview;
      HVScrolllView hvsTitleScrollview = rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit;
      SkinCompatTextView tvHoldProfit = rootView.findViewById(id);
      if (tvHoldProfit == null) {
        break missingId;
      }

      id = R.id.tv_now_and_cost;
      SkinCompatTextView tvNowAndCost = rootView.findViewById(id);
      if (tvNowAndCost == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      SkinCompatTextView tvTodayProfit = rootView.findViewById(id);
      if (tvTodayProfit == null) {
        break missingId;
      }

      id = R.id.tv_value_and_amount;
      SkinCompatTextView tvValueAndAmount = rootView.findViewById(id);
      if (tvValueAndAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is an HVScrollLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutHoldRecordTitle2Binding((HVScrollLayout) rootView, hvsTitleScrollview,
          nameTv, titleContainer, tvHoldProfit, tvNowAndCost, tvTodayProfit, tvValueAndAmount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
