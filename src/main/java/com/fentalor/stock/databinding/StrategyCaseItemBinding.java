/*
 * Binds strategy_case_item, a ConstraintLayout root with three TextViews. Either inflate method
 * builds the tree and hands its root to bind. bind requires tv_stock_chg, tv_strategy_desc and
 * tv_strategy_name, checked in that order.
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

public final class StrategyCaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStockChg;

  @NonNull
  public final TextView tvStrategyDesc;

  @NonNull
  public final TextView tvStrategyName;

  /**
   * Only bind calls this, with all three text views already found under rootView.
   */
  private StrategyCaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStockChg, @NonNull TextView tvStrategyDesc,
      @NonNull TextView tvStrategyName) {
    this.rootView = rootView;
    this.tvStockChg = tvStockChg;
    this.tvStrategyDesc = tvStrategyDesc;
    this.tvStrategyName = tvStrategyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no layout params until a container assigns them.
   */
  @NonNull
  public static StrategyCaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyCaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always gets the item's root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.strategy_case_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyCaseItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // Any null lookup exits here with id set. For example, when tv_stock_chg exists but
    // tv_strategy_desc does not, the error names tv_strategy_desc and tv_strategy_name is never
    // looked up.
    missingId: {
      id = R.id.tv_stock_chg;
      TextView tvStockChg = rootView.findViewById(id);
      if (tvStockChg == null) {
        break missingId;
      }

      id = R.id.tv_strategy_desc;
      TextView tvStrategyDesc = rootView.findViewById(id);
      if (tvStrategyDesc == null) {
        break missingId;
      }

      id = R.id.tv_strategy_name;
      TextView tvStrategyName = rootView.findViewById(id);
      if (tvStrategyName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new StrategyCaseItemBinding((ConstraintLayout) rootView, tvStockChg, tvStrategyDesc,
          tvStrategyName);
    }
    // The id is turned into its resource name only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
