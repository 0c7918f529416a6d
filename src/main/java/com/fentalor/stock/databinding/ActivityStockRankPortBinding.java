/*
 * Binds the views of activity_stock_rank_port, whose root is a LinearLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up six required IDs in order
 * and either returns a binding holding all of them or throws, naming the first ID not found. The
 * view at recycler_view_title is not stored directly but wrapped in a
 * LayoutStocksRankTitleBinding, so the title row's children are reached through titleBinding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStockRankPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * A nested binding over the recycler_view_title view; in the landscape binding that same ID is
   * kept as a ViewStub.
   */
  @NonNull
  public final LayoutStocksRankTitleBinding titleBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityStockRankPortBinding(@NonNull LinearLayout rootView, @NonNull ImageView switchIcon,
      @NonNull HVSRecyclerView recyclerView, @NonNull LayoutStocksRankTitleBinding titleBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.switchIcon = switchIcon;
    this.recyclerView = recyclerView;
    this.titleBinding = titleBinding;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockRankPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockRankPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters. When it is true, parent
    // must be non-null, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_stock_rank_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockRankPortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_switch;
      ImageView switchIcon = rootView.findViewById(id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      // Looked up as a plain View since it is only passed to the nested binding, and the null
      // check means bind never receives null.
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      LayoutStocksRankTitleBinding titleBinding = LayoutStocksRankTitleBinding.bind(recyclerViewTitle);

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

      id = R.id.tb_title;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another class throws
      // ClassCastException even when every ID was found.
      return new ActivityStockRankPortBinding((LinearLayout) rootView, switchIcon, recyclerView,
          titleBinding, refreshLayout, stateLayout, titleBar);
    }
    // id still holds the ID of the failed lookup. If only tb_title is absent, the first five
    // lookups pass and the message ends with its package:id/tb_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
