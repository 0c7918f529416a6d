/*
 * Binds the views of the fragment_trade_order_simple layout to typed final fields so callers can
 * reach the app bar, search, buy and sell views, tab strip and pager without repeated lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind finds each required id
 * under the root, wraps the two included sections in their own binding classes, and creates the
 * instance only when every view is present. If any view is missing, binding stops with an
 * exception that names it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ScrollViewPager;
import com.fentalor.stock.views.YxSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentTradeOrderSimpleBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to CoordinatorLayout, so getRoot
   * returns exactly the view that was bound.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds a binding object rather than a raw view: it is built by
   * LayoutTradeOrderTrendBinding.bind on the view found under R.id.layout_trend. tradeOrderLayout
   * is held the same way.
   */
  @NonNull
  public final LayoutTradeOrderTrendBinding layoutTrend;

  @NonNull
  public final LinearLayout buyButton;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final LinearLayout sellButton;

  @NonNull
  public final TextView sellText;

  @NonNull
  public final IncludeTradeOrderBinding tradeOrderLayout;

  @NonNull
  public final YxSlidingTabLayout tabLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  private FragmentTradeOrderSimpleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout searchButton, @NonNull ImageView searchIcon, @NonNull TextView emptyView, @NonNull LayoutTradeOrderTrendBinding layoutTrend, @NonNull LinearLayout buyButton, @NonNull TextView buyText, @NonNull LinearLayout sellButton, @NonNull TextView sellText, @NonNull IncludeTradeOrderBinding tradeOrderLayout, @NonNull YxSlidingTabLayout tabLayout, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.emptyView = emptyView;
    this.layoutTrend = layoutTrend;
    this.buyButton = buyButton;
    this.buyText = buyText;
    this.sellButton = sellButton;
    this.sellText = sellText;
    this.tradeOrderLayout = tradeOrderLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeOrderSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeOrderSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. A non-null parent
    // still supplies layout params, and bind always receives the layout root rather than the
    // parent. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_trade_order_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeOrderSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id holding
    // the first missing view. For example, if both search_icon and sell_text are absent, the error
    // names search_icon because it is checked earlier.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_button;
      LinearLayout searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_trend;
      View layoutTrend = rootView.findViewById(id);
      if (layoutTrend == null) {
        break missingId;
      }
      // The included layout's binding is built right away, before the later lookups, so any
      // failure inside it surfaces ahead of a missing buy_button.
      LayoutTradeOrderTrendBinding binding_layoutTrend = LayoutTradeOrderTrendBinding.bind(layoutTrend);

      id = R.id.buy_button;
      LinearLayout buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.sell_button;
      LinearLayout sellButton = rootView.findViewById(id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.sell_text;
      TextView sellText = rootView.findViewById(id);
      if (sellText == null) {
        break missingId;
      }

      id = R.id.trade_order_layout;
      View tradeOrderLayout = rootView.findViewById(id);
      if (tradeOrderLayout == null) {
        break missingId;
      }
      IncludeTradeOrderBinding binding_tradeOrderLayout = IncludeTradeOrderBinding.bind(tradeOrderLayout);

      id = R.id.tab_layout;
      YxSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The root must be a CoordinatorLayout;
      // otherwise this cast throws ClassCastException instead.
      return new FragmentTradeOrderSimpleBinding((CoordinatorLayout) rootView, appBar, searchButton, searchIcon, emptyView, binding_layoutTrend, buyButton, buyText, sellButton, sellText, binding_tradeOrderLayout, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which the
    // message reports. The exception is a NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
