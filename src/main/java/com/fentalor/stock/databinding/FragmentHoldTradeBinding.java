/*
 * Gives typed access to the fragment_hold_trade layout: a LinearLayout root holding a StateLayout,
 * an HVSRecyclerView and an included title view. bind casts the root, finds the three views by id,
 * and wraps the title view in its own LayoutHoldRecordTitleBinding. One object thus reaches both
 * this layout's views and the title's.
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
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentHoldTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final HVSRecyclerView recyclerView;

  @NonNull
  public final LayoutHoldRecordTitleBinding recyclerViewTitle;

  private FragmentHoldTradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull StateLayout layoutState, @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutHoldRecordTitleBinding recyclerViewTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hold_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoldTradeBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even if all views exist.
    LinearLayout layout = (LinearLayout) rootView;

    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.layout_state;
      StateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      // Found as a plain View because only its id is checked here; its children are resolved by
      // LayoutHoldRecordTitleBinding.bind on the next line.
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // Anything thrown inside the nested bind propagates out of this method unchanged, bypassing
      // the missingId message below.
      LayoutHoldRecordTitleBinding binding_recyclerViewTitle = LayoutHoldRecordTitleBinding.bind(recyclerViewTitle);

      return new FragmentHoldTradeBinding((LinearLayout) rootView, layout, layoutState, recyclerView,
          binding_recyclerViewTitle);
    }
    // Reached when layout_state, recycler_view or recycler_view_title is missing, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
