/*
 * Wraps an inflated activity_optional_stock_group_manage layout and exposes its LinearLayout root
 * plus four child views as final fields. Callers either use an inflate overload, which always ends
 * in bind, or call bind directly on a view tree that already exists. bind resolves every child by
 * ID once, so later access needs no lookups. A binding is only ever built after all four children
 * were found.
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
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.skin.SkinSlidingTabLayout;

public final class ActivityOptionalStockGroupManageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is not looked up by ID: bind casts the view it receives, so a root of
   * any other type fails with ClassCastException rather than with a missing-ID error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView finishTv;

  @NonNull
  public final SkinSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOptionalStockGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView finishTv,
      @NonNull SkinSlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.finishTv = finishTv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionalStockGroupManageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionalStockGroupManageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and
    // attaching, if asked for, happens below. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_optional_stock_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionalStockGroupManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = rootView.findViewById(id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SkinSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityOptionalStockGroupManageBinding((LinearLayout) rootView, container,
          finishTv, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
