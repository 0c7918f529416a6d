/*
 * Binds layout_empty_view, which exposes no child views, so the binding only keeps and returns its
 * root. Both inflate overloads end in bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutEmptyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time. This check fails at once with a named
    // message instead of storing null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyViewBinding(rootView);
  }
}
