/*
 * Binds R.layout.activity_smart_monitor_setting to three typed views: a RelativeLayout, a
 * LinearLayout container and a TitleBar. inflate creates the tree and hands the root to bind,
 * which looks each ID up in turn, throws on the first one missing and otherwise returns a binding
 * whose fields are all non-null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivitySmartMonitorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field takes its name directly from the ID mNotifyPermissionLayout, prefix included.
   */
  @NonNull
  public final RelativeLayout mNotifyPermissionLayout;

  @NonNull
  public final LinearLayout mSwitchContainerLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySmartMonitorSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mNotifyPermissionLayout,
      @NonNull LinearLayout mSwitchContainerLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.mNotifyPermissionLayout = mNotifyPermissionLayout;
    this.mSwitchContainerLayout = mSwitchContainerLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartMonitorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation and so requires parent to be
   * non-null.
   */
  @NonNull
  public static ActivitySmartMonitorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_monitor_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMonitorSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants; the first match for the ID is the one
      // bound.
      id = R.id.mNotifyPermissionLayout;
      RelativeLayout mNotifyPermissionLayout = rootView.findViewById(id);
      if (mNotifyPermissionLayout == null) {
        break missingId;
      }

      id = R.id.mSwitchContainerLayout;
      LinearLayout mSwitchContainerLayout = rootView.findViewById(id);
      if (mSwitchContainerLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySmartMonitorSettingBinding((LinearLayout) rootView,
          mNotifyPermissionLayout, mSwitchContainerLayout, titleBar);
    }
    // Resolves the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
