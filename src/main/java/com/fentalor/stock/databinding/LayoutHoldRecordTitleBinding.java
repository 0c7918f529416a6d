/*
 * Binds layout_hold_record_title to typed fields, with the same flow as the Title2 binding:
 * inflate builds the layout and optionally attaches it, then bind looks up seven children and
 * passes them to the private constructor. The field types differ from Title2. Here tvHoldProfit
 * and tvValueAndAmount are plain TextView, while tvNowAndCost and tvTodayProfit are
 * SkinCompatTextView. The layout's views must match these types. A view with the right id but an
 * incompatible class fails with ClassCastException during lookup.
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

public final class LayoutHoldRecordTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, narrowed to HVScrollLayout.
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
  public final TextView tvHoldProfit;

  @NonNull
  public final SkinCompatTextView tvNowAndCost;

  @NonNull
  public final SkinCompatTextView tvTodayProfit;

  @NonNull
  public final TextView tvValueAndAmount;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private LayoutHoldRecordTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView nameTv,
      @NonNull LandTitleContainer titleContainer, @NonNull TextView tvHoldProfit,
      @NonNull SkinCompatTextView tvNowAndCost, @NonNull SkinCompatTextView tvTodayProfit,
      @NonNull TextView tvValueAndAmount) {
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
  public static LayoutHoldRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root is detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHoldRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than the parent. The
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_hold_record_title, parent, false);
    // A null parent combined with true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHoldRecordTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If tv_hold_profit is
      // absent, the three earlier views are found, id becomes R.id.tv_hold_profit, and the block
      // is left without checking the rest.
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
      TextView tvHoldProfit = rootView.findViewById(id);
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
      TextView tvValueAndAmount = rootView.findViewById(id);
      if (tvValueAndAmount == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is an HVScrollLayout; otherwise this
      // throws ClassCastException.
      return new LayoutHoldRecordTitleBinding((HVScrollLayout) rootView, hvsTitleScrollview,
          nameTv, titleContainer, tvHoldProfit, tvNowAndCost, tvTodayProfit, tvValueAndAmount);
    }
    // Runs only after a break. id still holds the failed lookup, which getResourceName turns into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
