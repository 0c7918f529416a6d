/*
 * Binds the fragment_refresh_recycler_view layout, whose root LinearLayout is its only exposed
 * view. bind looks up no children, so its only checks are that a root was passed and that it is a
 * LinearLayout.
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

public final class FragmentRefreshRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private FragmentRefreshRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refresh_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshRecyclerViewBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup here would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root itself, so contentLayout and getRoot return the same object.
    LinearLayout contentLayout = (LinearLayout) rootView;

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new FragmentRefreshRecyclerViewBinding((LinearLayout) rootView, contentLayout);
  }
}
