/*
 * Holds the activity_login_device_detail layout: a LinearLayout root with an arrow image, a
 * login-history container, three text views and a TitleBar. inflate builds the layout and passes
 * the root to bind. bind looks up the six children in order, then either returns a holder with
 * them as final fields or throws naming the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityLoginDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final LinearLayout loginHistory;

  @NonNull
  public final TextView logoutThisDevice;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLoginDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIv, @NonNull LinearLayout loginHistory,
      @NonNull TextView logoutThisDevice, @NonNull TextView model, @NonNull TextView name,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.loginHistory = loginHistory;
    this.logoutThisDevice = logoutThisDevice;
    this.model = model;
    this.name = name;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only on request, so a null parent is fine unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_login_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so whatever id holds when a break leaves the block is the
    // missing view.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.login_history;
      LinearLayout loginHistory = rootView.findViewById(id);
      if (loginHistory == null) {
        break missingId;
      }

      id = R.id.logout_this_device;
      TextView logoutThisDevice = rootView.findViewById(id);
      if (logoutThisDevice == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This layout uses the id titleBar rather than title_bar, so this titleBar field is found
      // under a different resource than the field of the same name in the other layouts.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when arrow_iv, login_history, logout_this_device, model, name and titleBar
      // all resolved.
      return new ActivityLoginDeviceDetailBinding((LinearLayout) rootView, arrowIv, loginHistory,
          logoutThisDevice, model, name, titleBar);
    }
    // Example: if model is absent, id is R.id.model and the message ends with that resource's full
    // name; name and titleBar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
