/*
 * Binds the login_device_management_item layout, whose root FrameLayout is also exposed as
 * contentLayout. No child lookups take place, and the two fields refer to one object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LoginDeviceManagementItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private LoginDeviceManagementItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDeviceManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeviceManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_device_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDeviceManagementItemBinding bind(@NonNull View rootView) {
    // A cast of null passes silently in Java, so this check stops a binding with null fields and
    // reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new LoginDeviceManagementItemBinding((FrameLayout) rootView, contentLayout);
  }
}
