/*
 * Binds the fragment_public_subscribe_record layout: a LinearLayout root holding a
 * SmartRefreshLayout, a RecyclerView and a StateLayout, each required. Callers either inflate
 * through one of the overloads or call bind on an existing view. bind checks m_refreshLayout,
 * recycler_view and state_layout in that order. It returns a full binding or throws for the first
 * ID not found.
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
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Immutable: every view reference is final and set once by the private constructor.
 */
public final class FragmentPublicSubscribeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentPublicSubscribeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent afterwards only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_public_subscribe_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicSubscribeRecordBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported.
    int id;
    missingId: {
      // The ID looked up here is m_refreshLayout, so the layout's refresh view must carry that
      // exact ID for bind to succeed.
      id = R.id.m_refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is not cast until here, so a root of another type throws ClassCastException only
      // after all three lookups pass.
      return new FragmentPublicSubscribeRecordBinding((LinearLayout) rootView, refreshLayout,
          recyclerView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
