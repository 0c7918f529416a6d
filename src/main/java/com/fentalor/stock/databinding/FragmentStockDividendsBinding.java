/*
 * Binds the fragment_stock_dividends layout, whose StateLayout root contains a SmartRefreshLayout
 * and a RecyclerView. inflate builds the hierarchy and bind looks up the two children by id. bind
 * throws a NullPointerException that names the first one missing. stateLayout and getRoot both
 * return the root view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStockDividendsBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the root itself, the same reference as rootLayout, not a separately found child.
   */
  @NonNull
  public final StateLayout stateLayout;

  private FragmentStockDividendsBinding(@NonNull StateLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateLayout stateLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentStockDividendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws at addView. The parent is used by the inflater
   * only for layout params, and the view is added afterwards.
   */
  @NonNull
  public static FragmentStockDividendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_dividends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockDividendsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The state layout is the root, so it is cast rather than found and no id is recorded. A
      // root of another type throws ClassCastException at this cast.
      StateLayout stateLayout = (StateLayout) rootView;

      return new FragmentStockDividendsBinding((StateLayout) rootView, recyclerView, refreshLayout,
          stateLayout);
    }
    // For example, a missing refresh_layout with a present recycler_view yields the resource name
    // of refresh_layout, the id set before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
