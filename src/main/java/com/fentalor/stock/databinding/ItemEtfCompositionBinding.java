/*
 * Holds one inflated item_etf_composition row with direct references to its four TextViews, so
 * callers fill them without further lookups. Both inflate overloads build the hierarchy and pass
 * its root to bind, which finds each required child by id before calling the private constructor;
 * bind also works alone on a view inflated elsewhere.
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

public final class ItemEtfCompositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvPillar;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvStockName;

  private ItemEtfCompositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHolder,
      @NonNull TextView tvPillar, @NonNull TextView tvProportion, @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.tvHolder = tvHolder;
    this.tvPillar = tvPillar;
    this.tvProportion = tvProportion;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtfCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtfCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so the root gets
    // layout parameters that fit it, and attaching is done below. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_etf_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtfCompositionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first view not found;
    // later lookups are skipped, so only that one is reported.
    missingId: {
      id = R.id.tv_holder;
      TextView tvHolder = rootView.findViewById(id);
      if (tvHolder == null) {
        break missingId;
      }

      id = R.id.tv_pillar;
      TextView tvPillar = rootView.findViewById(id);
      if (tvPillar == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      TextView tvProportion = rootView.findViewById(id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      return new ItemEtfCompositionBinding((ConstraintLayout) rootView, tvHolder, tvPillar,
          tvProportion, tvStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
