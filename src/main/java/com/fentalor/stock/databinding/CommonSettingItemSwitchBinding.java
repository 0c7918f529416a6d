/*
 * Holds references to the views of the common_setting_item_switch layout: a FrameLayout root with
 * a divider, a switch, a description text and a title text. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing tree to bind. Both paths end in bind,
 * which looks up each child by id. If a child is absent, bind fails with the resource name of the
 * first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.app.widget.SupportTextView;

public final class CommonSettingItemSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View settingDivider;

  @NonNull
  public final SwitchCompat settingSwitchCompat;

  @NonNull
  public final TextView settingTvDesc;

  @NonNull
  public final SupportTextView settingTvTitle;

  private CommonSettingItemSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull View settingDivider, @NonNull SwitchCompat settingSwitchCompat,
      @NonNull TextView settingTvDesc, @NonNull SupportTextView settingTvTitle) {
    this.rootView = rootView;
    this.settingDivider = settingDivider;
    this.settingSwitchCompat = settingSwitchCompat;
    this.settingTvDesc = settingTvDesc;
    this.settingTvTitle = settingTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the result is detached and its root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. When attachToParent is
    // true, the root is then added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_setting_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSettingItemSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order divider, switch, description, title. If several views are absent,
      // only the earliest in this order is reported.
      id = R.id.setting_divider;
      View settingDivider = rootView.findViewById(id);
      if (settingDivider == null) {
        break missingId;
      }

      id = R.id.setting_switch_compat;
      SwitchCompat settingSwitchCompat = (SwitchCompat) rootView.findViewById(id);
      if (settingSwitchCompat == null) {
        break missingId;
      }

      id = R.id.setting_tv_desc;
      TextView settingTvDesc = (TextView) rootView.findViewById(id);
      if (settingTvDesc == null) {
        break missingId;
      }

      id = R.id.setting_tv_title;
      SupportTextView settingTvTitle = (SupportTextView) rootView.findViewById(id);
      if (settingTvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a FrameLayout
      // therefore surfaces here as ClassCastException, not as a missing-view error.
      return new CommonSettingItemSwitchBinding((FrameLayout) rootView, settingDivider,
          settingSwitchCompat, settingTvDesc, settingTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
