/*
 * Binds the activity_warrant_net_flow layout: a title bar, a NetFlowView, an included rank title
 * row, a StateLayout, a SmartRefreshLayout and a RecyclerView. bind resolves the six children in
 * declaration order and turns the included row into its own nested binding. It builds the instance
 * only when every lookup succeeds; otherwise it throws with the resource name of the first id it
 * could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.netflow.NetFlowView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWarrantNetFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NetFlowView timeLineView;

  /**
   * Held as the included layout's binding, so callers reach the title row's views through this
   * object rather than through the raw view.
   */
  @NonNull
  public final LayoutStocksRankTitlePortBinding titleLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWarrantNetFlowBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull NetFlowView timeLineView, @NonNull LayoutStocksRankTitlePortBinding titleLayout, @NonNull StateLayout stateLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.timeLineView = timeLineView;
    this.titleLayout = titleLayout;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarrantNetFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarrantNetFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warrant_net_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarrantNetFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      NetFlowView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include tag's id identifies the included root here. That is why a plain View is looked
      // up and only then handed to LayoutStocksRankTitlePortBinding.bind.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is created before state_layout and the later ids are checked, so
      // whatever it does about a missing child of its own happens first.
      LayoutStocksRankTitlePortBinding binding_titleLayout = LayoutStocksRankTitlePortBinding.bind(titleLayout);

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. The six arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ActivityWarrantNetFlowBinding((LinearLayout) rootView, titleBar, timeLineView, binding_titleLayout, stateLayout, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
