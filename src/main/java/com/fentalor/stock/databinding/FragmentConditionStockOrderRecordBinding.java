/*
 * Binds the fragment_condition_stock_order_record layout: an options bar with date, status and
 * stock TextViews, a divider, a StateLayout, a SmartRefreshLayout and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind finds the eight
 * views by ID in a fixed order and creates the binding only if all are present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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

public final class FragmentConditionStockOrderRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final View vDivider;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after each of the eight lookups has succeeded, so no field is ever null.
   */
  private FragmentConditionStockOrderRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOptions, @NonNull TextView tvDate, @NonNull TextView tvStatus, @NonNull TextView tvStock, @NonNull View vDivider, @NonNull StateLayout stateLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutOptions = layoutOptions;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvStock = tvStock;
    this.vDivider = vDivider;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConditionStockOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root carries no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConditionStockOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value returned is the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_condition_stock_order_record, parent, false);
    // Requires a non-null parent when true; the root is added only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConditionStockOrderRecordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.layout_options;
      LinearLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      // The three TextViews are searched in the whole tree under rootView, not only inside
      // layoutOptions.
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentConditionStockOrderRecordBinding((LinearLayout) rootView, layoutOptions, tvDate, tvStatus, tvStock, vDivider, stateLayout, refreshLayout, recyclerView);
    }
    // Names the first missing view; later lookups were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
