/*
 * Gives typed, final access to twenty-nine child views of the activity_warning_set layout, plus
 * its LinearLayout root. inflate builds the tree and hands its root to bind. bind looks up every
 * child by id in a fixed order, stops at the first one missing and throws NullPointerException
 * naming it. Only when all twenty-nine are found does it call the private constructor, so no field
 * of a returned instance is ever null. The binding attaches no listeners and sets no text; it only
 * resolves and holds references.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWarningSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout conditionValueLayout;

  /**
   * divider1 and divider2 are typed as plain View, so any widget placed at divider_1 or divider_2
   * satisfies the assignment in bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView labelConditionCount;

  @NonNull
  public final TextView labelConditionType;

  @NonNull
  public final TextView labelConditionValue;

  /**
   * This view is looked up like every other child, with no setup of its own here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each of the always, daily and once groups has the same four fields: an ImageView, a label
   * TextView, a tips TextView and a ConstraintLayout. bind looks each group up in that order.
   */
  @NonNull
  public final ImageView remindAlwaysIv;

  @NonNull
  public final TextView remindAlwaysLabel;

  @NonNull
  public final TextView remindAlwaysTips;

  @NonNull
  public final ConstraintLayout remindAlwaysView;

  @NonNull
  public final ImageView remindDailyIv;

  @NonNull
  public final TextView remindDailyLabel;

  @NonNull
  public final TextView remindDailyTips;

  @NonNull
  public final ConstraintLayout remindDailyView;

  @NonNull
  public final ImageView remindOnceIv;

  @NonNull
  public final TextView remindOnceLabel;

  @NonNull
  public final TextView remindOnceTips;

  @NonNull
  public final ConstraintLayout remindOnceView;

  @NonNull
  public final TextView stockChgTv;

  /**
   * This is a LinearLayout nested inside the layout and is a different object from the private
   * root, even though both have the same type.
   */
  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView stockPriceTv;

  @NonNull
  public final TextView stockRisePriceTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * These three fields come from ids with a tv_ prefix (tv_condition_type, tv_permission_tip,
   * tv_unit), so searching the layout by field name will not find them.
   */
  @NonNull
  public final TextView conditionTypeTv;

  @NonNull
  public final TextView permissionTipTv;

  @NonNull
  public final TextView unitTv;

  /**
   * The parameters are in field order, and bind passes its locals to them by position. Adding or
   * reordering a view means changing the field list, this signature and the call in bind together.
   */
  private ActivityWarningSetBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout conditionValueLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText editInput, @NonNull TextView labelConditionCount,
      @NonNull TextView labelConditionType, @NonNull TextView labelConditionValue,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView remindAlwaysIv,
      @NonNull TextView remindAlwaysLabel, @NonNull TextView remindAlwaysTips,
      @NonNull ConstraintLayout remindAlwaysView, @NonNull ImageView remindDailyIv,
      @NonNull TextView remindDailyLabel, @NonNull TextView remindDailyTips,
      @NonNull ConstraintLayout remindDailyView, @NonNull ImageView remindOnceIv,
      @NonNull TextView remindOnceLabel, @NonNull TextView remindOnceTips,
      @NonNull ConstraintLayout remindOnceView, @NonNull TextView stockChgTv,
      @NonNull LinearLayout stockLayout, @NonNull TextView stockNameTv,
      @NonNull TextView stockPriceTv, @NonNull TextView stockRisePriceTv,
      @NonNull TitleBar titleBar, @NonNull TextView conditionTypeTv,
      @NonNull TextView permissionTipTv, @NonNull TextView unitTv) {
    this.root = root;
    this.conditionValueLayout = conditionValueLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editInput = editInput;
    this.labelConditionCount = labelConditionCount;
    this.labelConditionType = labelConditionType;
    this.labelConditionValue = labelConditionValue;
    this.refreshLayout = refreshLayout;
    this.remindAlwaysIv = remindAlwaysIv;
    this.remindAlwaysLabel = remindAlwaysLabel;
    this.remindAlwaysTips = remindAlwaysTips;
    this.remindAlwaysView = remindAlwaysView;
    this.remindDailyIv = remindDailyIv;
    this.remindDailyLabel = remindDailyLabel;
    this.remindDailyTips = remindDailyTips;
    this.remindDailyView = remindDailyView;
    this.remindOnceIv = remindOnceIv;
    this.remindOnceLabel = remindOnceLabel;
    this.remindOnceTips = remindOnceTips;
    this.remindOnceView = remindOnceView;
    this.stockChgTv = stockChgTv;
    this.stockLayout = stockLayout;
    this.stockNameTv = stockNameTv;
    this.stockPriceTv = stockPriceTv;
    this.stockRisePriceTv = stockRisePriceTv;
    this.titleBar = titleBar;
    this.conditionTypeTv = conditionTypeTv;
    this.permissionTipTv = permissionTipTv;
    this.unitTv = unitTv;
  }

  /**
   * Returns the view given to bind, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWarningSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout parameters for the
    // root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout parameters from parent
    // without being added to it. The manual addView below attaches it only when asked, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_warning_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningSetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the throw after the block can name the id that
    // failed.
    int id;
    // Any null lookup breaks out of this block, which skips the constructor and reaches the throw.
    // For example, if only label_condition_type and tv_unit are absent, the message names
    // label_condition_type, because it is checked first.
    missingId: {
      id = R.id.condition_value_layout;
      ConstraintLayout conditionValueLayout = rootView.findViewById(id);
      if (conditionValueLayout == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edit_input;
      // findViewById's generic result is cast on assignment. A view at edit_input that is not an
      // EditText therefore throws ClassCastException here rather than reaching the null check. The
      // same applies to every typed lookup in this block.
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.label_condition_count;
      TextView labelConditionCount = rootView.findViewById(id);
      if (labelConditionCount == null) {
        break missingId;
      }

      id = R.id.label_condition_type;
      TextView labelConditionType = rootView.findViewById(id);
      if (labelConditionType == null) {
        break missingId;
      }

      id = R.id.label_condition_value;
      TextView labelConditionValue = rootView.findViewById(id);
      if (labelConditionValue == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remind_always_iv;
      ImageView remindAlwaysIv = rootView.findViewById(id);
      if (remindAlwaysIv == null) {
        break missingId;
      }

      id = R.id.remind_always_label;
      TextView remindAlwaysLabel = rootView.findViewById(id);
      if (remindAlwaysLabel == null) {
        break missingId;
      }

      id = R.id.remind_always_tips;
      TextView remindAlwaysTips = rootView.findViewById(id);
      if (remindAlwaysTips == null) {
        break missingId;
      }

      id = R.id.remind_always_view;
      ConstraintLayout remindAlwaysView = rootView.findViewById(id);
      if (remindAlwaysView == null) {
        break missingId;
      }

      id = R.id.remind_daily_iv;
      ImageView remindDailyIv = rootView.findViewById(id);
      if (remindDailyIv == null) {
        break missingId;
      }

      id = R.id.remind_daily_label;
      TextView remindDailyLabel = rootView.findViewById(id);
      if (remindDailyLabel == null) {
        break missingId;
      }

      id = R.id.remind_daily_tips;
      TextView remindDailyTips = rootView.findViewById(id);
      if (remindDailyTips == null) {
        break missingId;
      }

      id = R.id.remind_daily_view;
      ConstraintLayout remindDailyView = rootView.findViewById(id);
      if (remindDailyView == null) {
        break missingId;
      }

      id = R.id.remind_once_iv;
      ImageView remindOnceIv = rootView.findViewById(id);
      if (remindOnceIv == null) {
        break missingId;
      }

      id = R.id.remind_once_label;
      TextView remindOnceLabel = rootView.findViewById(id);
      if (remindOnceLabel == null) {
        break missingId;
      }

      id = R.id.remind_once_tips;
      TextView remindOnceTips = rootView.findViewById(id);
      if (remindOnceTips == null) {
        break missingId;
      }

      id = R.id.remind_once_view;
      ConstraintLayout remindOnceView = rootView.findViewById(id);
      if (remindOnceView == null) {
        break missingId;
      }

      id = R.id.stock_chg_tv;
      TextView stockChgTv = rootView.findViewById(id);
      if (stockChgTv == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_price_tv;
      TextView stockPriceTv = rootView.findViewById(id);
      if (stockPriceTv == null) {
        break missingId;
      }

      id = R.id.stock_rise_price_tv;
      TextView stockRisePriceTv = rootView.findViewById(id);
      if (stockRisePriceTv == null) {
        break missingId;
      }

      // The title_bar id maps to the project's TitleBar type, so the layout must place that class
      // at this id.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_condition_type;
      TextView conditionTypeTv = rootView.findViewById(id);
      if (conditionTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView permissionTipTv = rootView.findViewById(id);
      if (permissionTipTv == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups have succeeded. The cast requires the layout's
      // root element to be a LinearLayout.
      return new ActivityWarningSetBinding((LinearLayout) rootView, conditionValueLayout, divider1,
          divider2, editInput, labelConditionCount, labelConditionType, labelConditionValue,
          refreshLayout, remindAlwaysIv, remindAlwaysLabel, remindAlwaysTips, remindAlwaysView,
          remindDailyIv, remindDailyLabel, remindDailyTips, remindDailyView, remindOnceIv,
          remindOnceLabel, remindOnceTips, remindOnceView, stockChgTv, stockLayout, stockNameTv,
          stockPriceTv, stockRisePriceTv, titleBar, conditionTypeTv, permissionTipTv, unitTv);
    }
    // getResourceName turns the numeric id left in id into its full resource name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required id fails here at bind time, not later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
