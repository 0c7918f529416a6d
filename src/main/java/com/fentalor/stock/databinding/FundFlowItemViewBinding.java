/*
 * Binds the four text views of the fund-flow item layout. inflate adds the layout's content
 * directly into the given parent and then binds against that parent, so the binding's root is the
 * caller's container rather than a newly created view. bind can also be called on an already
 * populated view whose subtree holds these IDs.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class FundFlowItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvSubStockName;

  private FundFlowItemViewBinding(@NonNull View rootView, @NonNull TextView tvChange,
      @NonNull TextView tvCount, @NonNull TextView tvStockName, @NonNull TextView tvSubStockName) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvCount = tvCount;
    this.tvStockName = tvStockName;
    this.tvSubStockName = tvSubStockName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFlowItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it. A null parent fails
    // here with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.fund_flow_item_view, parent);
    // The two-argument inflate attaches to parent and returns parent, so bind searches the
    // parent's whole subtree. If that subtree already has views with these IDs, the first match
    // found is the one bound.
    return bind(parent);
  }

  @NonNull
  public static FundFlowItemViewBinding bind(@NonNull View rootView) {
    // This is the ID of the current lookup, kept outside the labeled block so the exception can
    // name whichever view was missing first.
    int id;
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_sub_stock_name;
      TextView tvSubStockName = rootView.findViewById(id);
      if (tvSubStockName == null) {
        break missingId;
      }

      return new FundFlowItemViewBinding(rootView, tvChange, tvCount, tvStockName, tvSubStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
