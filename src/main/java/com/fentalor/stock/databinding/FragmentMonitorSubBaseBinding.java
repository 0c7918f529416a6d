/*
 * Binds the fragment_monitor_sub_base layout, a LinearLayout root with a state view, a titled
 * RecyclerView, a SmartRefreshLayout and a group switch view. The inflate overloads produce the
 * tree and call bind. bind checks five IDs in order and casts the root when it constructs the
 * instance. Each field is final and points into the tree that bind received.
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
import com.fentalor.stock.module.quote.monitor.view.MonitorGroupSwitchView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMonitorSubBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout layoutState;

  /**
   * Looked up under R.id.mRecyclerView, not R.id.recycler_view as in FragmentMarketUsBinding and
   * the other monitor list bindings.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout found by recycler_view_title, separate from the RecyclerView.
   */
  @NonNull
  public final LinearLayout recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MonitorGroupSwitchView switchView;

  private FragmentMonitorSubBaseBinding(@NonNull LinearLayout rootView,
      @NonNull StateLayout layoutState, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout recyclerViewTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MonitorGroupSwitchView switchView) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorSubBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; with a null parent, the root is inflated
   * without layout params taken from a parent.
   */
  @NonNull
  public static FragmentMonitorSubBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monitor_sub_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorSubBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layout_state;
      StateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      LinearLayout recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_view;
      MonitorGroupSwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // The root cast is deferred to this point, so a root that is not a LinearLayout surfaces as
      // ClassCastException only after all five views are found.
      return new FragmentMonitorSubBaseBinding((LinearLayout) rootView, layoutState, recyclerView,
          recyclerViewTitle, refreshLayout, switchView);
    }
    // For example, with layout_state and mRecyclerView present but switch_view missing, id is
    // R.id.switch_view and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
