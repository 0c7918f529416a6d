/*
 * Wraps the activity_account screen, whose views include an app bar with a collapsing toolbar, an
 * asset summary, a notice bar, a refresh layout, an operation list, a tab strip, a title bar and a
 * pager. inflate creates the tree unattached and passes it to bind. bind checks each required id
 * in order and constructs the binding only when all eleven lookups succeed; the first missing id
 * becomes a NullPointerException naming it. layoutRoot is the root itself, not the result of a
 * lookup.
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
import com.fentalor.stock.module.trade.hold.view.NewAssetsBasicLayout;
import com.fentalor.stock.views.NotificationBar;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.YxSlidingTabLayout;
import com.fentalor.stock.views.skin.SkinRecyclerView;
import com.fentalor.stock.views.skin.SkinSmartRefreshLayout;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NewAssetsBasicLayout layoutAssetBasic;

  /**
   * layoutRoot and getRoot() refer to the same LinearLayout, so a change made through one is seen
   * through the other.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final NotificationBar noticeBar;

  @NonNull
  public final SkinSmartRefreshLayout refreshLayout;

  @NonNull
  public final SkinRecyclerView rvOperation;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  /**
   * Found under R.id.titleBar, a camelCase id unlike the title_bar used by the about layout; a
   * renamed XML id must keep that exact spelling.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull NewAssetsBasicLayout layoutAssetBasic,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutTitle,
      @NonNull NotificationBar noticeBar, @NonNull SkinSmartRefreshLayout refreshLayout,
      @NonNull SkinRecyclerView rvOperation, @NonNull YxSlidingTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.layoutAssetBasic = layoutAssetBasic;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.noticeBar = noticeBar;
    this.refreshLayout = refreshLayout;
    this.rvOperation = rvOperation;
    this.tabLayout = tabLayout;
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
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout attributes on the root are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the flag below decides whether the root is
    // added to it.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that a break leaves it holding the failed id for the
    // error message.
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

      id = R.id.layout_asset_basic;
      NewAssetsBasicLayout layoutAssetBasic = rootView.findViewById(id);
      if (layoutAssetBasic == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id. Because the cast follows three lookups, a
      // missing app_bar is reported before a root of the wrong type fails with ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.notice_bar;
      NotificationBar noticeBar = rootView.findViewById(id);
      if (noticeBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SkinSmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_operation;
      SkinRecyclerView rvOperation = rootView.findViewById(id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Example: if every earlier id is present but view_pager is not, control breaks here with id
      // set to view_pager, and the message names that id.
      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so this field and layoutRoot end up holding
      // the same object.
      return new ActivityAccountBinding((LinearLayout) rootView, appBar, coordinator,
          layoutAssetBasic, layoutRoot, layoutTitle, noticeBar, refreshLayout, rvOperation,
          tabLayout, titleBar, toolbarLayout, viewPager);
    }
    // getResourceName expands the id into package:id/name form for the message; the
    // NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
