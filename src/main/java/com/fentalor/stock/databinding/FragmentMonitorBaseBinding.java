/*
 * Binds the fragment_monitor_base layout, whose root is a StateLayout holding a tab strip, a pager
 * and a ViewStub for deferred content. The inflate overloads inflate the tree and call bind. bind
 * finds three children by ID, reuses the root as rootState and creates the instance, which does
 * not change afterward.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.view.MonitorScrollViewPager;
import com.fentalor.stock.module.quote.monitor.view.MonitorSlidingTabLayout;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentMonitorBaseBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final MonitorSlidingTabLayout monitorTab;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final StateLayout rootState;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy, and
   * from then on this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub stubLevelTip;

  @NonNull
  public final MonitorScrollViewPager viewPager;

  private FragmentMonitorBaseBinding(@NonNull StateLayout rootView,
      @NonNull MonitorSlidingTabLayout monitorTab, @NonNull StateLayout rootState,
      @NonNull ViewStub stubLevelTip, @NonNull MonitorScrollViewPager viewPager) {
    this.rootView = rootView;
    this.monitorTab = monitorTab;
    this.rootState = rootState;
    this.stubLevelTip = stubLevelTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since the unattached root is then added
   * with addView.
   */
  @NonNull
  public static FragmentMonitorBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monitor_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.monitor_tab;
      MonitorSlidingTabLayout monitorTab = rootView.findViewById(id);
      if (monitorTab == null) {
        break missingId;
      }

      StateLayout rootState = (StateLayout) rootView;

      id = R.id.stub_level_tip;
      ViewStub stubLevelTip = rootView.findViewById(id);
      if (stubLevelTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MonitorScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMonitorBaseBinding((StateLayout) rootView, monitorTab, rootState,
          stubLevelTip, viewPager);
    }
    // The lookup order is monitor_tab, stub_level_tip, view_pager, so only the first of these that
    // is absent is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
