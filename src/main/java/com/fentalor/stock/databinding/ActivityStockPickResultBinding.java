/*
 * Binds the eleven required children of the activity_stock_pick_result layout to typed fields. One
 * of them, recyclerViewTitle, is itself a LayoutStocksSelectionTitleBinding over an included
 * sub-layout. The inflate overloads build the view tree and hand its root to bind. bind checks
 * each ID in turn and binds the nested layout as soon as its container is found. Only after every
 * lookup succeeds does it cast the root to ConstraintLayout and call the private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStockPickResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * dividerBottom, dividerTop and splitDivider are typed as plain View, so a view of any class
   * with those IDs binds without a cast failure.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * This field holds a binding over the view found by R.id.recycler_view_title, not a view; that
   * binding's own fields reach the sub-layout's children.
   */
  @NonNull
  public final LayoutStocksSelectionTitleBinding recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View splitDivider;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStockCount;

  private ActivityStockPickResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutStocksSelectionTitleBinding recyclerViewTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View splitDivider,
      @NonNull StateLayout stateView, @NonNull TitleBar titleBar, @NonNull TextView tvStockCount) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.splitDivider = splitDivider;
    this.stateView = stateView;
    this.titleBar = titleBar;
    this.tvStockCount = tvStockCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPickResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPickResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's root rather than parent;
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_stock_pick_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPickResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the reported ID. If both btn_right and tv_stock_count are absent, the
    // break fires at btn_right, and only that ID appears in the message.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // The nested bind runs on the found container before the remaining lookups. Any failure it
      // raises therefore surfaces ahead of the checks for refreshLayout and the views after it.
      LayoutStocksSelectionTitleBinding binding_recyclerViewTitle = LayoutStocksSelectionTitleBinding.bind(recyclerViewTitle);

      // The refresh container is found by R.id.refreshLayout and the title bar by R.id.tb_title;
      // layout edits must keep these exact IDs.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.split_divider;
      View splitDivider = rootView.findViewById(id);
      if (splitDivider == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_stock_count;
      TextView tvStockCount = rootView.findViewById(id);
      if (tvStockCount == null) {
        break missingId;
      }

      // All lookups have passed at this point; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityStockPickResultBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          dividerBottom, dividerTop, recyclerView, binding_recyclerViewTitle, refreshLayout,
          splitDivider, stateView, titleBar, tvStockCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, in package:type/entry form,
    // rather than the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
