/*
 * Binds the views of fragment_trade_order, a LinearLayout-rooted layout that includes a nested
 * trade-order section. Inflation creates the tree, and bind resolves each required view by id in a
 * fixed order. The included section is first found as a plain View and then handed to
 * IncludeTradeOrderBinding.bind, so callers reach it through tradeOrderLayout. Any absent id ends
 * bind with a NullPointerException naming that id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.YxSlidingTabLayout;

public final class FragmentTradeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding rather than a view, built in bind from the view found under id
   * layout_trade_order.
   */
  @NonNull
  public final IncludeTradeOrderBinding tradeOrderLayout;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  private FragmentTradeOrderBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull NestedScrollView scrollView, @NonNull IncludeTradeOrderBinding tradeOrderLayout,
      @NonNull YxSlidingTabLayout tabLayout, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.tradeOrderLayout = tradeOrderLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached with addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeOrderBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The field is scrollView but the id searched is layout_scroll; a rename in the layout must
      // be matched here.
      id = R.id.layout_scroll;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_trade_order;
      View layoutTradeOrder = rootView.findViewById(id);
      if (layoutTradeOrder == null) {
        break missingId;
      }
      // Runs only after the null check, so IncludeTradeOrderBinding.bind always receives a found
      // view. Anything it throws propagates out of this method as is, without the missing-view
      // message built below.
      IncludeTradeOrderBinding tradeOrderLayout = IncludeTradeOrderBinding.bind(layoutTradeOrder);

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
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

      // The root was never checked by id, so a root that is not a LinearLayout fails at this cast
      // with ClassCastException.
      return new FragmentTradeOrderBinding((LinearLayout) rootView, appBar, scrollView,
          tradeOrderLayout, tabLayout, toolbarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
