/*
 * Binds layout_tick_deal, a ConstraintLayout holding a tab layout, an animation layout, a divider,
 * two SmartRefreshLayouts and two AppbarRecyclerViews. inflate produces the view tree and hands it
 * to bind. bind finds all seven children in a fixed order and passes them to the private
 * constructor. A missing child stops binding with its resource name, while a child of the wrong
 * type fails its cast instead.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.AppbarRecyclerView;
import com.fentalor.stock.views.ChangeAnimLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout {@code layout/layout_tick_deal.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutTickDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ChangeAnimLayout animationLayout;

  @NonNull
  public final AppbarRecyclerView dealRecyclerView;

  @NonNull
  public final SmartRefreshLayout dealRefreshLayout;

  /**
   * Held as a plain View, so its lookup is the one that needs no cast.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Bound from R.id.refresh_layout. It is a distinct field with its own ID, separate from
   * dealRefreshLayout, though both are SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * The second AppbarRecyclerView, from R.id.tick_recycler_view, alongside dealRecyclerView.
   */
  @NonNull
  public final AppbarRecyclerView tickRecyclerView;

  private LayoutTickDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeAnimLayout animationLayout, @NonNull AppbarRecyclerView dealRecyclerView,
      @NonNull SmartRefreshLayout dealRefreshLayout, @NonNull View dividerTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull AppbarRecyclerView tickRecyclerView) {
    this.root = rootView;
    this.animationLayout = animationLayout;
    this.dealRecyclerView = dealRecyclerView;
    this.dealRefreshLayout = dealRefreshLayout;
    this.dividerTop = dividerTop;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tickRecyclerView = tickRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTickDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTickDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the root is returned rather than the parent. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tick_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTickDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order is animation_layout, deal_recycler_view, deal_refresh_layout, divider_top,
    // refresh_layout, tab_layout, tick_recycler_view. For instance, if only tab_layout is absent,
    // the first five lookups succeed and the error names tab_layout.
    missingId: {
      id = R.id.animation_layout;
      ChangeAnimLayout animationLayout = (ChangeAnimLayout) rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.deal_recycler_view;
      AppbarRecyclerView dealRecyclerView = (AppbarRecyclerView) rootView.findViewById(id);
      if (dealRecyclerView == null) {
        break missingId;
      }

      id = R.id.deal_refresh_layout;
      SmartRefreshLayout dealRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (dealRefreshLayout == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = (CommonTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tick_recycler_view;
      AppbarRecyclerView tickRecyclerView = (AppbarRecyclerView) rootView.findViewById(id);
      if (tickRecyclerView == null) {
        break missingId;
      }

      // All seven children are non-null here, and the root must be a ConstraintLayout for this
      // cast to pass.
      return new LayoutTickDealBinding((ConstraintLayout) rootView, animationLayout,
          dealRecyclerView, dealRefreshLayout, dividerTop, refreshLayout, tabLayout,
          tickRecyclerView);
    }
    // Reached only through a break. getResourceName converts the stored ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
