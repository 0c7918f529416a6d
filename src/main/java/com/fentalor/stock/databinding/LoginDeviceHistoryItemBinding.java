/*
 * Binds the login_device_history_item layout, exposing a TextView under date_title and a
 * FrameLayout under padding_layer beneath a LinearLayout root. bind checks the two ids in order
 * and either builds the binding or throws, naming the first id missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LoginDeviceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final FrameLayout paddingLayer;

  private LoginDeviceHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTitle, @NonNull FrameLayout paddingLayer) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.paddingLayer = paddingLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDeviceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDeviceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_device_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDeviceHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_title;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.padding_layer;
      // The view under padding_layer must be a FrameLayout; a different type fails with
      // ClassCastException at this assignment.
      FrameLayout paddingLayer = rootView.findViewById(id);
      if (paddingLayer == null) {
        break missingId;
      }

      // Both children were found by this point, and the root cast needs a LinearLayout at the top
      // of the layout.
      return new LoginDeviceHistoryItemBinding((LinearLayout) rootView, dateTitle, paddingLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
