/*
 * Binds R.layout.activity_settings_init to fourteen typed view fields. Either inflate overload
 * builds the tree and passes its root to bind; bind resolves each ID in a fixed order, stops at
 * the first one that finds nothing and throws, and otherwise builds the binding through the
 * private constructor. Lookup order and constructor order differ, so the order in bind alone
 * decides which ID a failure reports when several are missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemView;
import com.brirotix.support.app.widget.SupportTextView;

public final class ActivitySettingsInitBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to LinearLayout; any other root type fails at that
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Filled from the ID spelled diviver1, not divider1, so renaming either the field's ID in the
   * layout or the lookup in bind must keep the two spellings in step.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CommonNextItemView quoteSetting;

  @NonNull
  public final LinearLayout smartSortLayout;

  @NonNull
  public final SwitchCompat smartSortSwitch;

  @NonNull
  public final CommonNextItemView themeSetting;

  @NonNull
  public final SupportTextView titleTv;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * Argument order follows the field declarations, not the lookup order in bind, so divider1 comes
   * second here even though it is found fifth.
   */
  private ActivitySettingsInitBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View dividerView, @NonNull CommonNextItemView quoteSetting,
      @NonNull LinearLayout smartSortLayout, @NonNull SwitchCompat smartSortSwitch,
      @NonNull CommonNextItemView themeSetting, @NonNull SupportTextView titleTv,
      @NonNull TextView tvColor, @NonNull TextView tvColorLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerView = dividerView;
    this.quoteSetting = quoteSetting;
    this.smartSortLayout = smartSortLayout;
    this.smartSortSwitch = smartSortSwitch;
    this.themeSetting = themeSetting;
    this.titleTv = titleTv;
    this.tvColor = tvColor;
    this.tvColorLabel = tvColorLabel;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching; the root's own layout_ attributes are
    // then not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the new root rather than the parent; the
    // flag is honoured by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_settings_init, parent, false);
    // Callers who set this flag must supply a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsInitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // The label lets any failed lookup jump past the constructor call while id keeps the value
    // that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Looked up after divider_view, so if both divider2 and diviver1 are missing the message
      // names divider2, the earlier lookup.
      id = R.id.diviver1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.quote_setting;
      CommonNextItemView quoteSetting = rootView.findViewById(id);
      if (quoteSetting == null) {
        break missingId;
      }

      id = R.id.smart_sort_layout;
      LinearLayout smartSortLayout = rootView.findViewById(id);
      if (smartSortLayout == null) {
        break missingId;
      }

      id = R.id.smart_sort_switch;
      SwitchCompat smartSortSwitch = rootView.findViewById(id);
      if (smartSortSwitch == null) {
        break missingId;
      }

      id = R.id.theme_setting;
      CommonNextItemView themeSetting = rootView.findViewById(id);
      if (themeSetting == null) {
        break missingId;
      }

      id = R.id.title_tv;
      SupportTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_label;
      TextView tvColorLabel = rootView.findViewById(id);
      if (tvColorLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // Every local here is non-null at this point, which is what makes the @NonNull field
      // annotations hold.
      return new ActivitySettingsInitBinding((LinearLayout) rootView, btnConfirm, divider1,
          divider2, divider3, dividerView, quoteSetting, smartSortLayout, smartSortSwitch,
          themeSetting, titleTv, tvColor, tvColorLabel, tvTitle, tvTitleTip);
    }
    // The first lookup that fails names the ID, e.g. "com.fentalor.stock:id/btn_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // The message text is fixed and only the resource name varies.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
