/*
 * Binds the views of activity_stock_rank_land, a layout inflated directly into a parent the caller
 * supplies rather than under a root of its own. inflate attaches the layout's views to that parent
 * and then runs bind on the parent itself. The binding's root is therefore that parent, typed as a
 * plain View. bind looks up five required IDs in order and throws, naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

public final class ActivityStockRankLandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * Kept as the ViewStub found at recycler_view_title; the portrait binding instead wraps the same
   * ID in a nested title binding.
   */
  @NonNull
  public final ViewStub recyclerViewTitleStub;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityStockRankLandBinding(@NonNull View rootView, @NonNull ImageView backIcon,
      @NonNull HVSRecyclerView recyclerView, @NonNull ViewStub recyclerViewTitleStub,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.recyclerView = recyclerView;
    this.recyclerViewTitleStub = recyclerViewTitleStub;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockRankLandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views go straight into it, and a null parent fails here
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind is called
    // on parent and not on the inflated result.
    inflater.inflate(R.layout.activity_stock_rank_land, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityStockRankLandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      ViewStub recyclerViewTitleStub = rootView.findViewById(id);
      if (recyclerViewTitleStub == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains all five IDs can serve as the root.
      return new ActivityStockRankLandBinding(rootView, backIcon, recyclerView, recyclerViewTitleStub,
          refreshLayout, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
