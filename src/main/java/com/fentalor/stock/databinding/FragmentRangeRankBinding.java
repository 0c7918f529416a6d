/*
 * Gives typed access to the fragment_range_rank layout and a nested binding for its included
 * recycler title. The layout has a ConstraintLayout root with two dividers, a switch image, a rank
 * container, an HVSRecyclerView, a refresh layout, a state layout, a RecyclerView under tab_layout
 * and a title frame. bind looks the views up in alphabetical order of their IDs and wraps the
 * title view through LayoutStocksRangeRankTitleBinding.bind. It throws NullPointerException naming
 * the first ID that is missing. The inflate overloads only inflate the layout, optionally attach
 * it, and delegate to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRangeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * Derived from the recycler_view_title view rather than stored as a raw View, so that row's
   * children are reached through its own binding.
   */
  @NonNull
  public final LayoutStocksRangeRankTitleBinding titleBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Typed as a RecyclerView, so the tab_layout view in the XML must be a RecyclerView or a
   * subclass, or bind's cast throws.
   */
  @NonNull
  public final RecyclerView tabLayout;

  @NonNull
  public final FrameLayout titleLayout;

  private FragmentRangeRankBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView ivSwitch, @NonNull ConstraintLayout rankLayout,
      @NonNull HVSRecyclerView recyclerView, @NonNull LayoutStocksRangeRankTitleBinding titleBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull RecyclerView tabLayout, @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivSwitch = ivSwitch;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
    this.titleBinding = titleBinding;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRangeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRangeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with true it would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_range_rank, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRangeRankBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported.
    int id;
    missingId: {
      // Both dividers are fetched as plain View, so their concrete widget class in the XML can
      // change without touching this code.
      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      ConstraintLayout rankLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = (HVSRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // The title view is handed to LayoutStocksRangeRankTitleBinding.bind, and the remaining
      // lookups continue only after that call returns.
      LayoutStocksRangeRankTitleBinding titleBinding = LayoutStocksRangeRankTitleBinding.bind(recyclerViewTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // state_layout is searched under the root here, unlike the pre/after-stock binding, whose
      // state layout is the root itself.
      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RecyclerView tabLayout = (RecyclerView) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = (FrameLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // All ten references are non-null at this point; the root cast requires a ConstraintLayout.
      return new FragmentRangeRankBinding((ConstraintLayout) rootView, divider1, divider2, ivSwitch,
          rankLayout, recyclerView, titleBinding, refreshLayout, stateLayout, tabLayout,
          titleLayout);
    }
    // For example, if tab_layout and title_layout are both absent, id holds tab_layout, because it
    // was the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
