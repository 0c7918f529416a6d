/*
 * Holds typed references to the views of the fragment_multi_asset layout, so callers use fields
 * instead of looking up each view. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id in a fixed order and wraps the assets_collapse child
 * in its own nested binding. It then builds the instance, or throws a NullPointerException naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * an instance always reflects the one view tree it was bound to.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.views.AccountLockLayout;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.ScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMultiAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountTypeIv;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LayoutMultiAssetsCollapseBinding assetsCollapse;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView customerIv;

  @NonNull
  public final TextView fundAccountTv;

  @NonNull
  public final ImageView ivSwitchTradeAccount;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final AccountLockLayout layoutLock;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final NotificationBar notificationBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * Private, so every instance comes from bind, which has already checked that each view argument
   * was found.
   */
  private FragmentMultiAssetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountTypeIv, @NonNull AppBarLayout appBar,
      @NonNull LayoutMultiAssetsCollapseBinding assetsCollapse, @NonNull ImageView avatarIv,
      @NonNull ConstraintLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView customerIv, @NonNull TextView fundAccountTv,
      @NonNull ImageView ivSwitchTradeAccount, @NonNull FrameLayout layoutContent,
      @NonNull AccountLockLayout layoutLock, @NonNull ImageView messageIv,
      @NonNull NotificationBar notificationBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleTv, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.accountTypeIv = accountTypeIv;
    this.appBar = appBar;
    this.assetsCollapse = assetsCollapse;
    this.avatarIv = avatarIv;
    this.container = container;
    this.coordinator = coordinator;
    this.customerIv = customerIv;
    this.fundAccountTv = fundAccountTv;
    this.ivSwitchTradeAccount = ivSwitchTradeAccount;
    this.layoutContent = layoutContent;
    this.layoutLock = layoutLock;
    this.messageIv = messageIv;
    this.notificationBar = notificationBar;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view bind received, for the caller to place in or return to its
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentMultiAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so its
    // layout_ attributes are not applied until the caller attaches it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, inflate would return the parent instead
    // of the layout's own root, and bind needs the root. The parent is still passed so the root
    // gets LayoutParams that match it.
    View root = inflater.inflate(R.layout.fragment_multi_asset, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView. The view is
    // added before bind runs, so if an id is missing the exception is thrown with the view already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiAssetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks to the throw below, with id still set to the view
    // that was missing, and only a full pass reaches the return. Because the order is fixed, if
    // both app_bar and avatar_iv were absent, app_bar is the one reported.
    missingId: {
      id = R.id.account_type_iv;
      // findViewById searches rootView itself and all its descendants, returning the first match
      // or null.
      TextView accountTypeIv = rootView.findViewById(id);
      if (accountTypeIv == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.assets_collapse;
      // Looked up as a plain View and passed to LayoutMultiAssetsCollapseBinding.bind; the field
      // keeps that binding, not this view.
      View assetsCollapse = rootView.findViewById(id);
      if (assetsCollapse == null) {
        break missingId;
      }
      LayoutMultiAssetsCollapseBinding binding_assetsCollapse = LayoutMultiAssetsCollapseBinding.bind(assetsCollapse);

      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.customer_iv;
      ImageView customerIv = rootView.findViewById(id);
      if (customerIv == null) {
        break missingId;
      }

      id = R.id.fund_account_tv;
      TextView fundAccountTv = rootView.findViewById(id);
      if (fundAccountTv == null) {
        break missingId;
      }

      id = R.id.iv_switch_trade_account;
      ImageView ivSwitchTradeAccount = rootView.findViewById(id);
      if (ivSwitchTradeAccount == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      AccountLockLayout layoutLock = rootView.findViewById(id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = rootView.findViewById(id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.notification_bar;
      NotificationBar notificationBar = rootView.findViewById(id);
      if (notificationBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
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

      // The cast throws ClassCastException if the root is not a FrameLayout, and is reached only
      // after every lookup has succeeded.
      return new FragmentMultiAssetBinding((FrameLayout) rootView, accountTypeIv, appBar,
          binding_assetsCollapse, avatarIv, container, coordinator, customerIv, fundAccountTv,
          ivSwitchTradeAccount, layoutContent, layoutLock, messageIv, notificationBar, refreshLayout,
          titleTv, toolbarLayout, viewPager);
    }
    // getResourceName returns the full resource name of the missing id, for example
    // package:id/title_tv for R.id.title_tv, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, instead of
    // handing out a null field that would fail at some later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
