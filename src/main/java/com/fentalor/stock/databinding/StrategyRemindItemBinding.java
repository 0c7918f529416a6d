/*
 * Binds strategy_remind_item, a LinearLayout root with one required TextView, tv_remind_name,
 * found by bind after either inflate method has built the tree.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class StrategyRemindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemindName;

  private StrategyRemindItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemindName) {
    this.rootView = rootView;
    this.tvRemindName = tvRemindName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyRemindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand below.
    View root = inflater.inflate(R.layout.strategy_remind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyRemindItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // With only one lookup, a break here always leaves id as R.id.tv_remind_name.
    missingId: {
      id = R.id.tv_remind_name;
      TextView tvRemindName = rootView.findViewById(id);
      if (tvRemindName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StrategyRemindItemBinding((LinearLayout) rootView, tvRemindName);
    }
    // The failure message carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
