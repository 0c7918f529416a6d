/*
 * Binds an item_etf_income row whose children are a divider, held only as a plain View, and three
 * TextViews. Inflation flows into bind, which resolves the four ids in declaration order and
 * creates the binding only when none is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemEtfIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvIncomeRange;

  @NonNull
  public final TextView tvStockRoc;

  @NonNull
  public final TextView tvTargetRoc;

  private ItemEtfIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvIncomeRange, @NonNull TextView tvStockRoc,
      @NonNull TextView tvTargetRoc) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvIncomeRange = tvIncomeRange;
    this.tvStockRoc = tvStockRoc;
    this.tvTargetRoc = tvTargetRoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtfIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtfIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here; attachment below happens
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_etf_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtfIncomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // findViewById searches the root and its descendants and returns null when nothing carries
      // the id, which sends control to the error path.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_income_range;
      TextView tvIncomeRange = rootView.findViewById(id);
      if (tvIncomeRange == null) {
        break missingId;
      }

      id = R.id.tv_stock_roc;
      TextView tvStockRoc = rootView.findViewById(id);
      if (tvStockRoc == null) {
        break missingId;
      }

      id = R.id.tv_target_roc;
      TextView tvTargetRoc = rootView.findViewById(id);
      if (tvTargetRoc == null) {
        break missingId;
      }

      return new ItemEtfIncomeBinding((ConstraintLayout) rootView, divider, tvIncomeRange,
          tvStockRoc, tvTargetRoc);
    }
    // The resource name is looked up only on failure, so successful binds skip that work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
