/*
 * Wraps the public_mode_layout layout and exposes only its LinearLayout root; with no child
 * lookups, bind succeeds for any non-null LinearLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PublicModeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PublicModeLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attachToParent adds the view afterward and
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.public_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicModeLayoutBinding bind(@NonNull View rootView) {
    // No findViewById runs here, so this explicit check is what rejects a null root, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a LinearLayout fails this cast.
    return new PublicModeLayoutBinding((LinearLayout) rootView);
  }
}
