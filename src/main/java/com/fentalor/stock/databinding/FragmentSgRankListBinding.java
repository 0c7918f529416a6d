/*
 * Gives typed access to the fragment_sg_rank_list layout under a ConstraintLayout root. Beyond
 * plain views, it wraps two sub-layouts in their own binding types. For each of those, bind first
 * checks that the container view exists and then passes it to that type's bind. Lookups run in a
 * fixed order, and the first missing ID throws with its resource name. The returned object
 * therefore exposes both nested bindings alongside the LinkRecyclerView, StateLayout and divider
 * view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.linkscroll.LinkRecyclerView;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentSgRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the ID iv_switch, so the field name differs from its layout ID.
   */
  @NonNull
  public final ImageView switchIcon;

  /**
   * A nested binding over the view found at layout_dlcs_condition rather than a view itself.
   */
  @NonNull
  public final ItemDlcsConditionBinding dlcsConditionBinding;

  @NonNull
  public final LayoutSgRankTitleDlcsBinding scrollTitleBinding;

  @NonNull
  public final LinkRecyclerView recyclerView;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final View vLinePop;

  private FragmentSgRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView switchIcon, @NonNull ItemDlcsConditionBinding dlcsConditionBinding,
      @NonNull LayoutSgRankTitleDlcsBinding scrollTitleBinding,
      @NonNull LinkRecyclerView recyclerView, @NonNull StateLayout stateView,
      @NonNull View vLinePop) {
    this.rootView = rootView;
    this.switchIcon = switchIcon;
    this.dlcsConditionBinding = dlcsConditionBinding;
    this.scrollTitleBinding = scrollTitleBinding;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.vLinePop = vLinePop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSgRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSgRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sg_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSgRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_switch;
      ImageView switchIcon = rootView.findViewById(id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.layout_dlcs_condition;
      // The view is fetched as plain View and null-checked here, so the nested bind below is only
      // reached with a non-null container.
      View layoutDlcsCondition = rootView.findViewById(id);
      if (layoutDlcsCondition == null) {
        break missingId;
      }
      ItemDlcsConditionBinding dlcsConditionBinding = ItemDlcsConditionBinding.bind(layoutDlcsCondition);

      id = R.id.layout_scroll_title;
      View layoutScrollTitle = rootView.findViewById(id);
      if (layoutScrollTitle == null) {
        break missingId;
      }
      // Same pattern for the scroll title: the container is null-checked before
      // LayoutSgRankTitleDlcsBinding.bind is called on it.
      LayoutSgRankTitleDlcsBinding scrollTitleBinding = LayoutSgRankTitleDlcsBinding.bind(layoutScrollTitle);

      id = R.id.recycler_view;
      LinkRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.v_line_pop;
      // Kept as plain View because only its presence and generic View operations are needed.
      View vLinePop = rootView.findViewById(id);
      if (vLinePop == null) {
        break missingId;
      }

      // Receives the nested bindings rather than their container views; the cast requires a
      // ConstraintLayout root.
      return new FragmentSgRankListBinding((ConstraintLayout) rootView, switchIcon,
          dlcsConditionBinding, scrollTitleBinding, recyclerView, stateView, vLinePop);
    }
    // The message names the first ID whose lookup failed, including a missing sub-layout
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
