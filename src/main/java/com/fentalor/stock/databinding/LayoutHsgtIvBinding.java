/*
 * Binds layout_hsgt_iv, whose whole content is a single ImageView root with no child views to look
 * up. inflate builds the layout, optionally attaches it, and passes it to bind, which wraps the
 * root.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class LayoutHsgtIvBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutHsgtIvBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    // The ImageView is the entire layout, so getRoot is the only accessor.
    return rootView;
  }

  @NonNull
  public static LayoutHsgtIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHsgtIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_hsgt_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHsgtIvBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException whose message is "rootView". Without this check, a
    // null would only surface later through getRoot.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the given view is not an ImageView.
    return new LayoutHsgtIvBinding((ImageView) rootView);
  }
}
