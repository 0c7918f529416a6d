/*
 * Binds R.layout.activity_smart_monitor to four typed views: a SlidingTabLayout, a
 * SmartRefreshLayout, a ScrollViewPager and a TitleBar. inflate creates the tree and passes the
 * root to bind, which resolves the IDs in order and either builds the binding or throws naming the
 * first missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySmartMonitorBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so a different top-level element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout newsTab;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ScrollViewPager viewPager;

  private ActivitySmartMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout newsTab, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.newsTab = newsTab;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout root; attaching, when asked for,
   * needs a non-null parent.
   */
  @NonNull
  public static ActivitySmartMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMonitorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.news_tab;
      SlidingTabLayout newsTab = rootView.findViewById(id);
      if (newsTab == null) {
        break missingId;
      }

      // This ID is looked up as refreshLayout, in the same camel case as the field, unlike the
      // underscored IDs around it.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All four views were found, so every field of the new binding is non-null.
      return new ActivitySmartMonitorBinding((LinearLayout) rootView, newsTab, refreshLayout,
          titleBar, viewPager);
    }
    // id still holds whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
