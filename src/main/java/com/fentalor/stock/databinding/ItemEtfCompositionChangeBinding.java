/*
 * Binds an item_etf_composition_change row: it keeps the root ConstraintLayout privately, exposed
 * through getRoot, and three public TextView references. inflate creates the hierarchy, then bind
 * resolves tv_change_code, tv_change_date and tv_change_hold_amount in that order and builds the
 * instance only when all three exist.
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

public final class ItemEtfCompositionChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeCode;

  @NonNull
  public final TextView tvChangeDate;

  @NonNull
  public final TextView tvChangeHoldAmount;

  private ItemEtfCompositionChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChangeCode, @NonNull TextView tvChangeDate,
      @NonNull TextView tvChangeHoldAmount) {
    this.rootView = rootView;
    this.tvChangeCode = tvChangeCode;
    this.tvChangeDate = tvChangeDate;
    this.tvChangeHoldAmount = tvChangeHoldAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtfCompositionChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row unattached, and the root's XML layout attributes have no
    // container to be resolved against, so callers add it with their own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtfCompositionChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_etf_composition_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtfCompositionChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_change_code;
      TextView tvChangeCode = rootView.findViewById(id);
      if (tvChangeCode == null) {
        break missingId;
      }

      id = R.id.tv_change_date;
      TextView tvChangeDate = rootView.findViewById(id);
      if (tvChangeDate == null) {
        break missingId;
      }

      id = R.id.tv_change_hold_amount;
      TextView tvChangeHoldAmount = rootView.findViewById(id);
      if (tvChangeHoldAmount == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ItemEtfCompositionChangeBinding((ConstraintLayout) rootView, tvChangeCode,
          tvChangeDate, tvChangeHoldAmount);
    }
    // getResourceName turns the int id left by the failed step into its package:type/entry text,
    // which becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
