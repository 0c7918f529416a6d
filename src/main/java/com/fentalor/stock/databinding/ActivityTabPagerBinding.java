/*
 * Binds the activity_tab_pager layout, a LinearLayout root holding a YxSlidingTabLayout, a
 * TitleBar and a ViewPager, to typed final fields. inflate parses the layout and calls bind, which
 * requires all three children and throws NullPointerException naming the first missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class ActivityTabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YxSlidingTabLayout slidingTabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTabPagerBinding(@NonNull LinearLayout rootView,
      @NonNull YxSlidingTabLayout slidingTabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned rather than parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Field names here do not follow the IDs: stl fills slidingTabLayout and tb_title fills
    // titleBar. Renaming an ID in the layout means changing its lookup here as well.
    missingId: {
      id = R.id.stl;
      YxSlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityTabPagerBinding((LinearLayout) rootView, slidingTabLayout, titleBar,
          viewPager);
    }
    // id still holds the failed lookup's ID, so a missing view_pager yields a message ending in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
