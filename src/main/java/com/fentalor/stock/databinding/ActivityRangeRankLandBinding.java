/*
 * Binds the activity_range_rank_land layout: a back button, an included title row, a StateLayout,
 * a SmartRefreshLayout and a RecyclerView. The included row is exposed as its own nested binding
 * rather than a raw view, so its children are reached through titleLayout. bind walks the five ids
 * in order and throws, naming the first one not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityRangeRankLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as the included layout's binding, built in bind from the view that carries the include's
   * id.
   */
  @NonNull
  public final LayoutRangeRankLandTitleBinding titleLayout;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRangeRankLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LayoutRangeRankLandTitleBinding titleLayout, @NonNull StateLayout stateView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
    this.stateView = stateView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRangeRankLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRangeRankLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_range_rank_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRangeRankLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // For an include, the id looked up is the one set on the include tag, which Android applies
      // to the included layout's root. That root is then passed to the nested binding's own bind.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it raises surfaces before
      // state_view, refresh_layout or recycler_view are checked.
      LayoutRangeRankLandTitleBinding binding_titleLayout = LayoutRangeRankLandTitleBinding.bind(titleLayout);

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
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

      // All five children are found before the constructor runs, so every public field is non-null
      // once an instance exists.
      return new ActivityRangeRankLandBinding((LinearLayout) rootView, backButton, binding_titleLayout, stateView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
