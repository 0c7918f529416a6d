/*
 * Binds the position_fragment layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. Both `inflate` overloads end in `bind`, which checks the root for null
 * and casts it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PositionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PositionFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would touch `rootView` before the cast. A null
    // would pass the cast and produce a binding whose root is null, so it is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new PositionFragmentBinding((ConstraintLayout) rootView);
  }
}
