/*
 * Inflates include_trade_modify_info and binds the six TextViews under its GridLayout root into
 * public final fields. Both inflate overloads end in bind. bind checks the ids in a fixed order
 * and either returns a complete binding or throws NullPointerException naming the first id it
 * could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class IncludeTradeModifyInfoBinding implements ViewBinding {
  /**
   * Typed as GridLayout because bind casts the root to it; any other top element raises
   * ClassCastException.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView tvModifyRange;

  @NonNull
  public final TextView tvModifyRangeUnit;

  @NonNull
  public final TextView tvOldCount;

  @NonNull
  public final TextView tvOldCountUnit;

  @NonNull
  public final TextView tvTransCount;

  @NonNull
  public final TextView tvTransCountUnit;

  /**
   * Private constructor; bind is its only caller and passes views already checked for null.
   */
  private IncludeTradeModifyInfoBinding(@NonNull GridLayout rootView,
      @NonNull TextView tvModifyRange, @NonNull TextView tvModifyRangeUnit,
      @NonNull TextView tvOldCount, @NonNull TextView tvOldCountUnit,
      @NonNull TextView tvTransCount, @NonNull TextView tvTransCountUnit) {
    this.rootView = rootView;
    this.tvModifyRange = tvModifyRange;
    this.tvModifyRangeUnit = tvModifyRangeUnit;
    this.tvOldCount = tvOldCount;
    this.tvOldCountUnit = tvOldCountUnit;
    this.tvTransCount = tvTransCount;
    this.tvTransCountUnit = tvTransCountUnit;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTradeModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: the parent only supplies LayoutParams, and attaching, if
    // requested, happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_trade_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTradeModifyInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned just before each lookup, so a break leaves it naming the failed view.
    // tv_modify_range is checked first and tv_trans_count_unit last.
    missingId: {
      id = R.id.tv_modify_range;
      TextView tvModifyRange = rootView.findViewById(id);
      if (tvModifyRange == null) {
        break missingId;
      }

      id = R.id.tv_modify_range_unit;
      TextView tvModifyRangeUnit = rootView.findViewById(id);
      if (tvModifyRangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_old_count;
      TextView tvOldCount = rootView.findViewById(id);
      if (tvOldCount == null) {
        break missingId;
      }

      id = R.id.tv_old_count_unit;
      TextView tvOldCountUnit = rootView.findViewById(id);
      if (tvOldCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_trans_count;
      TextView tvTransCount = rootView.findViewById(id);
      if (tvTransCount == null) {
        break missingId;
      }

      id = R.id.tv_trans_count_unit;
      TextView tvTransCountUnit = rootView.findViewById(id);
      if (tvTransCountUnit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the GridLayout cast happens only at this
      // point.
      return new IncludeTradeModifyInfoBinding((GridLayout) rootView, tvModifyRange,
          tvModifyRangeUnit, tvOldCount, tvOldCountUnit, tvTransCount, tvTransCountUnit);
    }
    // getResourceName turns the integer id into package:id/name text, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
