/*
 * Binds the fragment_margin_stock layout, whose root is a FrameLayout, and exposes two image
 * views, a refreshable HVSRecyclerView with a state view, and a header row. bind resolves each
 * required child by id and throws a NullPointerException naming the first absent one. The header
 * found under recycler_view_title is handed to LayoutMarginStockTitleBinding.bind and stored as
 * that nested binding. inflate builds the layout and goes through the same bind path.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMarginStockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * Not the raw view but a nested binding made from the view with id recycler_view_title, so its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutMarginStockTitleBinding recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateView;

  private FragmentMarginStockBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSwitch, @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutMarginStockTitleBinding recyclerViewTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order iv_back, iv_switch, recycler_view, recycler_view_title, refreshLayout,
   * state_view. For example, if iv_switch is missing, id holds R.id.iv_switch when the block
   * breaks and the message names it, even if later views are also missing.
   */
  @NonNull
  public static FragmentMarginStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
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
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      LayoutMarginStockTitleBinding binding__recycler_view_title = LayoutMarginStockTitleBinding.bind(recyclerViewTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = (StateLayout) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the layout root must be of that type.
      return new FragmentMarginStockBinding((FrameLayout) rootView, ivBack, ivSwitch, recyclerView,
          binding__recycler_view_title, refreshLayout, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMarginStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the attachToParent flag alone decides whether the root joins
    // parent.
    View root = inflater.inflate(R.layout.fragment_margin_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
