/*
 * Gives typed access to the views of fragment_trade_hk_hold, whose root is a SmartRefreshLayout.
 * Either inflate overload creates the view tree and passes it to bind. bind looks up five views by
 * id and reuses the root as refreshLayout. It returns the finished binding only when every lookup
 * succeeded, and otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.FlyTabLayout;
import com.fentalor.stock.views.ScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTradeHkHoldBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Same object as the root returned by getRoot: bind assigns the cast root here rather than
   * searching for a refresh view by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FlyTabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  private FragmentTradeHkHoldBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FlyTabLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeHkHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeHkHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout parameters for it. Attaching happens
    // through addView below, so attachToParent true with a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_trade_hk_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeHkHoldBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Lookups run in the order app_bar, coordinator, tab_layout, toolbar_layout, view_pager. The
    // first null breaks out with id still holding that lookup, so only one missing view is
    // reported even when several are absent.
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

      // A root of another type fails here with ClassCastException rather than the missing-view
      // exception, since this cast is not guarded. It also sits before the tab_layout lookup, so
      // it can fail first.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_layout;
      FlyTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      return new FragmentTradeHkHoldBinding((SmartRefreshLayout) rootView, appBar, coordinator,
          refreshLayout, tabLayout, toolbarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
