/*
 * Holds typed references to the fragment_market_stock_shares layout, whose root is a
 * SmartRefreshLayout. The inflate overloads build the tree and route it through bind. bind
 * resolves five child views by ID and the root by cast, then passes them all to the private
 * constructor; it also accepts a tree that is already inflated. The instance does not change once
 * it is built.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.NotificationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMarketStockSharesBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NotificationBar marketNoticeBar;

  /**
   * Same object as rootView and getRoot(); it is the refresh container itself, not a child found
   * by ID.
   */
  @NonNull
  public final SmartRefreshLayout rootRefresh;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final FrameLayout vContent;

  private FragmentMarketStockSharesBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull NotificationBar marketNoticeBar, @NonNull SmartRefreshLayout rootRefresh,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull FrameLayout vContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.marketNoticeBar = marketNoticeBar;
    this.rootRefresh = rootRefresh;
    this.toolbarLayout = toolbarLayout;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketStockSharesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, and parent only shapes the layout params of the root. When
   * attachToParent is true, parent must be non-null, and the view is appended to it as its last
   * child.
   */
  @NonNull
  public static FragmentMarketStockSharesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_stock_shares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketStockSharesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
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

      id = R.id.market_notice_bar;
      NotificationBar marketNoticeBar = rootView.findViewById(id);
      if (marketNoticeBar == null) {
        break missingId;
      }

      // A cast, not a lookup, so it never takes the missing-ID path; if the root is not a
      // SmartRefreshLayout, a ClassCastException comes from this line instead.
      SmartRefreshLayout rootRefresh = (SmartRefreshLayout) rootView;

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.v_content;
      FrameLayout vContent = rootView.findViewById(id);
      if (vContent == null) {
        break missingId;
      }

      return new FragmentMarketStockSharesBinding((SmartRefreshLayout) rootView, appBar, coordinator,
          marketNoticeBar, rootRefresh, toolbarLayout, vContent);
    }
    // Only the first absent ID in lookup order is reported. With coordinator and v_content both
    // missing, the block exits at the second lookup and the message names coordinator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
