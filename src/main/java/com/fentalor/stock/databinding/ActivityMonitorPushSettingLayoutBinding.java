/*
 * Binds the views of the activity_monitor_push_setting_layout layout to typed fields: a title bar,
 * a radio group with two radio buttons, two inner LinearLayouts and three text views. Either
 * inflate overload builds the view tree and hands it to bind. bind finds each required view by id
 * in a fixed order and then either returns a binding with every field filled or throws. The
 * instance holds no other state, and each field is final and set once in the private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * succeeded, so no field is ever null.
 */
public final class ActivityMonitorPushSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView appText;

  @NonNull
  public final RadioButton pushAreaAllRb;

  @NonNull
  public final RadioGroup pushAreaGroup;

  @NonNull
  public final RadioButton pushAreaSmartRb;

  @NonNull
  public final LinearLayout pushTypeGroup;

  @NonNull
  public final LinearLayout switchContainerLayout;

  @NonNull
  public final TextView weChatRb;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView smartDescribeText;

  private ActivityMonitorPushSettingLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView appText, @NonNull RadioButton pushAreaAllRb,
      @NonNull RadioGroup pushAreaGroup, @NonNull RadioButton pushAreaSmartRb,
      @NonNull LinearLayout pushTypeGroup, @NonNull LinearLayout switchContainerLayout,
      @NonNull TextView weChatRb, @NonNull TitleBar titleBar,
      @NonNull TextView smartDescribeText) {
    this.rootLayout = rootLayout;
    this.appText = appText;
    this.pushAreaAllRb = pushAreaAllRb;
    this.pushAreaGroup = pushAreaGroup;
    this.pushAreaSmartRb = pushAreaSmartRb;
    this.pushTypeGroup = pushTypeGroup;
    this.switchContainerLayout = switchContainerLayout;
    this.weChatRb = weChatRb;
    this.titleBar = titleBar;
    this.smartDescribeText = smartDescribeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMonitorPushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorPushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step; with attachToRoot true the inflater would return the parent, and bind
    // needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_monitor_push_setting_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorPushSettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw with id
    // still holding the failed lookup, so lookup order decides which id is reported: if both
    // mPushAreaGroup and mWeChatRb are absent, only mPushAreaGroup is named.
    missingId: {
      id = R.id.mAppRb;
      TextView appText = rootView.findViewById(id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.mPushAreaAllRb;
      RadioButton pushAreaAllRb = rootView.findViewById(id);
      if (pushAreaAllRb == null) {
        break missingId;
      }

      id = R.id.mPushAreaGroup;
      RadioGroup pushAreaGroup = rootView.findViewById(id);
      if (pushAreaGroup == null) {
        break missingId;
      }

      id = R.id.mPushAreaSmartRb;
      RadioButton pushAreaSmartRb = rootView.findViewById(id);
      if (pushAreaSmartRb == null) {
        break missingId;
      }

      id = R.id.mPushTypeGroup;
      LinearLayout pushTypeGroup = rootView.findViewById(id);
      if (pushTypeGroup == null) {
        break missingId;
      }

      id = R.id.mSwitchContainerLayout;
      LinearLayout switchContainerLayout = rootView.findViewById(id);
      if (switchContainerLayout == null) {
        break missingId;
      }

      id = R.id.mWeChatRb;
      TextView weChatRb = rootView.findViewById(id);
      if (weChatRb == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_smart_describe;
      TextView smartDescribeText = rootView.findViewById(id);
      if (smartDescribeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityMonitorPushSettingLayoutBinding((LinearLayout) rootView, appText,
          pushAreaAllRb, pushAreaGroup, pushAreaSmartRb, pushTypeGroup, switchContainerLayout,
          weChatRb, titleBar, smartDescribeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
