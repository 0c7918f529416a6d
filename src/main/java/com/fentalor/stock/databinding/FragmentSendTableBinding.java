/*
 * Gives typed access to the fragment_send_table layout under a LinearLayout root. It exposes a
 * SmartRefreshLayout, a RecyclerView, a StateLayout and three TextViews. The inflate methods
 * create the view tree and delegate to bind. bind finds the six views by ID in a fixed order and
 * throws on the first one that is absent, so a returned binding never holds a null field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSendTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID m_refreshLayout, not refreshLayout, so the field name does not match its
   * layout ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvApplyCompany;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvState;

  private FragmentSendTableBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvApplyCompany,
      @NonNull TextView tvApplyDate, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.tvApplyCompany = tvApplyCompany;
    this.tvApplyDate = tvApplyDate;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendTableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the throw with id still holding that lookup's ID. If
    // tv_apply_date is missing, for example, the first four views were found, tv_state is skipped
    // and the message names tv_apply_date.
    missingId: {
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

      id = R.id.tv_apply_company;
      TextView tvApplyCompany = rootView.findViewById(id);
      if (tvApplyCompany == null) {
        break missingId;
      }

      id = R.id.tv_apply_date;
      TextView tvApplyDate = rootView.findViewById(id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a LinearLayout.
      return new FragmentSendTableBinding((LinearLayout) rootView, refreshLayout, recyclerView,
          stateLayout, tvApplyCompany, tvApplyDate, tvState);
    }
    // Turns the numeric ID into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
