/*
 * Gives typed access to the fragment_sg_warrant layout under a LinearLayout root. Two included
 * sub-layouts are exposed as nested bindings, beside a LinkRecyclerView, a StateLayout and a
 * divider view. bind resolves the five IDs in order. Each sub-layout container is null-checked
 * before its own binding's bind is called, and the first missing ID throws with its resource name.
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
import com.fentalor.stock.views.linkscroll.LinkRecyclerView;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentSgWarrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the container at layout_warrant_title and wrapped in ItemWarrantConditionBinding
   * rather than kept as a raw view.
   */
  @NonNull
  public final ItemWarrantConditionBinding warrantTitleBinding;

  @NonNull
  public final LinkRecyclerView recyclerView;

  @NonNull
  public final LayoutSgWarrantTitleBinding recyclerViewTitleBinding;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final View vLinePop;

  private FragmentSgWarrantBinding(@NonNull LinearLayout rootView,
      @NonNull ItemWarrantConditionBinding warrantTitleBinding,
      @NonNull LinkRecyclerView recyclerView,
      @NonNull LayoutSgWarrantTitleBinding recyclerViewTitleBinding,
      @NonNull StateLayout stateView, @NonNull View vLinePop) {
    this.rootView = rootView;
    this.warrantTitleBinding = warrantTitleBinding;
    this.recyclerView = recyclerView;
    this.recyclerViewTitleBinding = recyclerViewTitleBinding;
    this.stateView = stateView;
    this.vLinePop = vLinePop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSgWarrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSgWarrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sg_warrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSgWarrantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_warrant_title;
      // The container is checked first, so ItemWarrantConditionBinding.bind is never called with
      // null.
      View warrantTitle = rootView.findViewById(id);
      if (warrantTitle == null) {
        break missingId;
      }
      ItemWarrantConditionBinding warrantTitleBinding = ItemWarrantConditionBinding.bind(warrantTitle);

      id = R.id.recycler_view;
      LinkRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // The view at recycler_view_title gets its own LayoutSgWarrantTitleBinding, so its children
      // are reached through recyclerViewTitleBinding.
      LayoutSgWarrantTitleBinding recyclerViewTitleBinding = LayoutSgWarrantTitleBinding.bind(recyclerViewTitle);

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.v_line_pop;
      View vLinePop = rootView.findViewById(id);
      if (vLinePop == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException
      // is thrown.
      return new FragmentSgWarrantBinding((LinearLayout) rootView, warrantTitleBinding,
          recyclerView, recyclerViewTitleBinding, stateView, vLinePop);
    }
    // id still holds the ID of the lookup that broke out, so the message names the first missing
    // view or container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
