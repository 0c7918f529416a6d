/*
 * Binds the fragment_subscribe layout, whose root is a LinearLayout, to a refresh layout, a
 * RecyclerView and a StateLayout. inflate builds the tree and passes it to bind. bind looks up the
 * three ids in order and constructs the binding only when all are found, otherwise throwing with
 * the first absent id. The refresh field is stored under a different name than its layout id.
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

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under the id m_refreshLayout, not refresh_layout as in the other bindings, so a rename
   * in the layout must use that id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentSubscribeBinding(@NonNull LinearLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; with attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can report it.
    int id;
    missingId: {
      // Checked first, so if m_refreshLayout is missing the message names it even if the other two
      // are missing too.
      id = R.id.m_refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException once all
      // lookups have passed.
      return new FragmentSubscribeBinding((LinearLayout) rootView, refreshLayout, recyclerView,
          stateLayout);
    }
    // Reached only after a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
