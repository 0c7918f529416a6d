/*
 * Binds the layout_option_common_tab layout, whose root view is itself the CommonTabLayout. There
 * are no child lookups, so tabLayout and the root are the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.fentalor.stock.R;

public final class LayoutOptionCommonTabBinding implements ViewBinding {
  @NonNull
  private final CommonTabLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  private LayoutOptionCommonTabBinding(@NonNull CommonTabLayout rootView,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CommonTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionCommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionCommonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_option_common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionCommonTabBinding bind(@NonNull View rootView) {
    // There is no findViewById call that would fail first, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CommonTabLayout.
    CommonTabLayout tabLayout = (CommonTabLayout) rootView;

    return new LayoutOptionCommonTabBinding((CommonTabLayout) rootView, tabLayout);
  }
}
