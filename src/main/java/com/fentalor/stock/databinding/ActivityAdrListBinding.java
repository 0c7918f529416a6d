/*
 * Binds activity_adr_list: a LinearLayout root with an HVSRecyclerView, an included header wrapped
 * in LayoutAdrTitleBinding, a SmartRefreshLayout, a StateLayout and a TitleBar. inflate loads the
 * tree unattached and calls bind. bind looks up each id in order, wraps the header view in its own
 * binding, and throws a NullPointerException naming the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAdrListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HVSRecyclerView recyclerView;

  /**
   * Stores the nested binding of the header include rather than its raw view, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutAdrTitleBinding recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAdrListBinding(@NonNull LinearLayout rootView,
      @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutAdrTitleBinding recyclerViewTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateLayout stateView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdrListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_adr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdrListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      // Looked up as a plain View because only the nested bind below needs its concrete type; a
      // null result is handled like any other missing id.
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method before refreshLayout, state_view or tb_title are checked.
      LayoutAdrTitleBinding binding_recyclerViewTitle = LayoutAdrTitleBinding.bind(recyclerViewTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // The titleBar field is filled from R.id.tb_title, so the field name and the XML id differ.
      id = R.id.tb_title;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAdrListBinding((LinearLayout) rootView, recyclerView,
          binding_recyclerViewTitle, refreshLayout, stateView, titleBar);
    }
    // The failed id is expanded to its package:id/name form so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
