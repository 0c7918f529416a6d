/*
 * Binds the activity_all_order_record layout: a LinearLayout root with a nested LinearLayout, a
 * YxSlidingTabLayout, a TitleBar and a ViewPager. inflate builds the tree and hands it to bind,
 * which resolves the four children in a fixed order. bind throws on the first one missing and
 * otherwise wraps them in an immutable binding for the screen's code to use.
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

public final class ActivityAllOrderRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field: bind throws if back_aastock_layout is absent rather than
   * leaving this field null.
   */
  @NonNull
  public final LinearLayout backAastockLayout;

  @NonNull
  public final YxSlidingTabLayout newsTab;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments follow bind's lookup order, and fields are assigned without checks because bind has
   * already rejected nulls.
   */
  private ActivityAllOrderRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backAastockLayout, @NonNull YxSlidingTabLayout newsTab,
      @NonNull TitleBar tbTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backAastockLayout = backAastockLayout;
    this.newsTab = newsTab;
    this.tbTitle = tbTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps root as the inflated view while still giving
    // it layout params from parent.
    View root = inflater.inflate(R.layout.activity_all_order_record, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllOrderRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup, so the failure message names the first missing
    // view. For example, when news_tab is absent, the lookups for tb_title and view_pager never
    // run.
    missingId: {
      id = R.id.back_aastock_layout;
      LinearLayout backAastockLayout = rootView.findViewById(id);
      if (backAastockLayout == null) {
        break missingId;
      }

      id = R.id.news_tab;
      YxSlidingTabLayout newsTab = rootView.findViewById(id);
      if (newsTab == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      // The ID is view_pager here, not viewpager as in activity_all_order, so the two layouts
      // cannot share this lookup unchanged.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityAllOrderRecordBinding((LinearLayout) rootView, backAastockLayout, newsTab,
          tbTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
