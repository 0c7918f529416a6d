/*
 * Wraps the view tree of the activity_new_stock_center layout and holds ten of its child views as
 * final fields, so callers skip their own findViewById calls. Both inflate methods build the tree
 * and pass its root to bind. bind looks up each required id in a fixed order and calls the private
 * constructor only after every lookup succeeds. If a view is missing, binding stops with an
 * exception that names that view's resource id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityNewStockCenterBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout ipoCalenderLayout;

  @NonNull
  public final NotificationBar mProGuideBar;

  @NonNull
  public final YxSlidingTabLayout newsTab;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout subscribeRecordLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityNewStockCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout ipoCalenderLayout, @NonNull NotificationBar mProGuideBar,
      @NonNull YxSlidingTabLayout newsTab, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout subscribeRecordLayout, @NonNull TitleBar titleBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.ipoCalenderLayout = ipoCalenderLayout;
    this.mProGuideBar = mProGuideBar;
    this.newsTab = newsTab;
    this.refreshLayout = refreshLayout;
    this.subscribeRecordLayout = subscribeRecordLayout;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root; attaching
    // is always refused here and done on the next line instead.
    View root = inflater.inflate(R.layout.activity_new_stock_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attach, so an attached tree and a detached one are checked the
    // same way.
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup writes its id into id before calling findViewById, so on a break id still holds
    // the id that failed; for example, a missing coordinator leaves id equal to R.id.coordinator.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ipo_calender_layout;
      LinearLayout ipoCalenderLayout = rootView.findViewById(id);
      if (ipoCalenderLayout == null) {
        break missingId;
      }

      id = R.id.mProGuideBar;
      NotificationBar mProGuideBar = rootView.findViewById(id);
      if (mProGuideBar == null) {
        break missingId;
      }

      id = R.id.news_tab;
      YxSlidingTabLayout newsTab = rootView.findViewById(id);
      if (newsTab == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_record_layout;
      LinearLayout subscribeRecordLayout = rootView.findViewById(id);
      if (subscribeRecordLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityNewStockCenterBinding((LinearLayout) rootView, appBar, coordinator,
          ipoCalenderLayout, mProGuideBar, newsTab, refreshLayout, subscribeRecordLayout, titleBar,
          toolbarLayout, viewPager);
    }
    // Because lookups run in order and stop at the first miss, only the first missing view is
    // named, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once here instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
