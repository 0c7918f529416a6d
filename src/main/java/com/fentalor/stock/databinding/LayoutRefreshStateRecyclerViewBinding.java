/*
 * Binds the layout_refresh_state_recycler_view tree, made of a SmartRefreshLayout root and one
 * StateLayout child. The root is exposed both by getRoot and as refreshLayout. bind casts the
 * root, looks up the single child id, and throws with that id's resource name if it is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRefreshStateRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  private LayoutRefreshStateRecyclerViewBinding(@NonNull SmartRefreshLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRefreshStateRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshStateRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_refresh_state_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshStateRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refreshLayout is the root itself, so it can never be missing; only the StateLayout lookup
      // can break out of the block, and a root of the wrong type throws ClassCastException before
      // that.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The StateLayout is found under R.id.state_view, an id that does not match the field name,
      // so both must change together.
      id = R.id.state_view;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      return new LayoutRefreshStateRecyclerViewBinding((SmartRefreshLayout) rootView, refreshLayout,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
