/*
 * Binds a layout whose only view is a CrossSuspendPortLayout, exposed both through getRoot and as
 * the layout field. bind checks for null, casts the given view, and builds the binding without any
 * id lookup, so callers must pass that exact root view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.port.CrossSuspendPortLayout;

public final class LayoutViewCrossBinding implements ViewBinding {
  @NonNull
  private final CrossSuspendPortLayout rootView;

  @NonNull
  public final CrossSuspendPortLayout layout;

  private LayoutViewCrossBinding(@NonNull CrossSuspendPortLayout rootView,
      @NonNull CrossSuspendPortLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public CrossSuspendPortLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewCrossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewCrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_cross, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewCrossBinding bind(@NonNull View rootView) {
    // A null rootView would otherwise fail later at the cast with a less specific message, so it
    // is rejected here first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and rootView are the same object, so calls through either reach one view. A root of
    // another class throws ClassCastException here.
    CrossSuspendPortLayout layout = (CrossSuspendPortLayout) rootView;

    return new LayoutViewCrossBinding((CrossSuspendPortLayout) rootView, layout);
  }
}
