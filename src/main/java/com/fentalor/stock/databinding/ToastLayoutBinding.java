/*
 * Binds the toast_layout resource, whose FrameLayout root contains a text view found under
 * toast_text_tv. bind exposes the root twice: once as the private field returned by getRoot and
 * once as the public containerLayout. Both refer to the same FrameLayout.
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
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final AutoSizeAppCompatTextView toastTextTv;

  private ToastLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout,
      @NonNull AutoSizeAppCompatTextView toastTextTv) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.toastTextTv = toastTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it to parent, so the returned view is the new
    // FrameLayout; attaching is a separate addView call.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // containerLayout is the root itself, not a child looked up by ID; a root that is not a
    // FrameLayout throws ClassCastException here, before any lookup.
    FrameLayout containerLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.toast_text_tv;
      AutoSizeAppCompatTextView toastTextTv = rootView.findViewById(id);
      // A missing toast_text_tv is the only way to reach the error path below, since it is the
      // sole lookup.
      if (toastTextTv == null) {
        break missingId;
      }

      return new ToastLayoutBinding((FrameLayout) rootView, containerLayout, toastTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
