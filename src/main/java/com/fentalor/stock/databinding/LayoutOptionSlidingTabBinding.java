/*
 * Binds the layout_option_sliding_tab layout, whose root view is itself an
 * OrientationAwareRecyclerView. bind does no child lookups, so slidingTab and the root are the
 * same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.OrientationAwareRecyclerView;

public final class LayoutOptionSlidingTabBinding implements ViewBinding {
  @NonNull
  private final OrientationAwareRecyclerView rootView;

  @NonNull
  public final OrientationAwareRecyclerView slidingTab;

  private LayoutOptionSlidingTabBinding(@NonNull OrientationAwareRecyclerView rootView,
      @NonNull OrientationAwareRecyclerView slidingTab) {
    this.rootView = rootView;
    this.slidingTab = slidingTab;
  }

  @Override
  @NonNull
  public OrientationAwareRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionSlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionSlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the recycler root itself. When
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_option_sliding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionSlidingTabBinding bind(@NonNull View rootView) {
    // There is no findViewById call that would fail on null, so a null root is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an OrientationAwareRecyclerView.
    OrientationAwareRecyclerView slidingTab = (OrientationAwareRecyclerView) rootView;

    return new LayoutOptionSlidingTabBinding((OrientationAwareRecyclerView) rootView, slidingTab);
  }
}
