/*
 * Holds the views of the fragment_pre_after_stock layout, whose root is a StateLayout, together
 * with a nested binding for the included title row. The inflate overloads build the view tree and
 * pass its root to bind. bind checks the recycler, title and refresh views in that order and
 * throws on the first one missing; the state layout needs no lookup because it is the root.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPreAfterStockBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final HVSRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Refers to the same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final StateLayout stateLayout;

  /**
   * Built in bind from the view with ID recycler_view_title, so the title row's own views are
   * reached through this binding.
   */
  @NonNull
  public final LayoutPreAfterStockTitleBinding titleBinding;

  private FragmentPreAfterStockBinding(@NonNull StateLayout rootView,
      @NonNull HVSRecyclerView recyclerView, @NonNull LayoutPreAfterStockTitleBinding titleBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBinding = titleBinding;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreAfterStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreAfterStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_pre_after_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreAfterStockBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported.
    int id;
    missingId: {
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
      // Runs only after the title view was found; refreshLayout is looked up afterwards, so a
      // missing title is reported ahead of a missing refreshLayout.
      LayoutPreAfterStockTitleBinding titleBinding = LayoutPreAfterStockTitleBinding.bind(recyclerViewTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself is also the state layout.
      StateLayout stateLayout = (StateLayout) rootView;

      // The cast throws ClassCastException unless the root is a StateLayout, whichever children
      // were found.
      return new FragmentPreAfterStockBinding((StateLayout) rootView, recyclerView, titleBinding,
          refreshLayout, stateLayout);
    }
    // id still holds the ID of the lookup that broke out; for example, it holds refreshLayout when
    // the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
