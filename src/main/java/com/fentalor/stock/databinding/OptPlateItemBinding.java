/*
 * Gives typed access to the opt_plate_item layout, a constraint root with three text views for a
 * name, a price and a roc value. inflate builds the layout and passes it to bind, which finds the
 * three views by ID, casts each to TextView and returns them with the root in an immutable
 * binding. bind can also be called directly on a view inflated elsewhere from the same layout, and
 * it throws when any of the three IDs is absent.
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

public final class OptPlateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView plateItemNameTv;

  @NonNull
  public final TextView plateItemPriceTv;

  @NonNull
  public final TextView plateItemRocTv;

  private OptPlateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView plateItemNameTv, @NonNull TextView plateItemPriceTv,
      @NonNull TextView plateItemRocTv) {
    this.rootView = rootView;
    this.plateItemNameTv = plateItemNameTv;
    this.plateItemPriceTv = plateItemPriceTv;
    this.plateItemRocTv = plateItemRocTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptPlateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptPlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opt_plate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptPlateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run name, price, roc; if several are missing, only the first in this order is
      // reported.
      id = R.id.plate_item_name_tv;
      TextView plateItemNameTv = (TextView) rootView.findViewById(id);
      if (plateItemNameTv == null) {
        break missingId;
      }

      id = R.id.plate_item_price_tv;
      TextView plateItemPriceTv = (TextView) rootView.findViewById(id);
      if (plateItemPriceTv == null) {
        break missingId;
      }

      id = R.id.plate_item_roc_tv;
      TextView plateItemRocTv = (TextView) rootView.findViewById(id);
      if (plateItemRocTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new OptPlateItemBinding((ConstraintLayout) rootView, plateItemNameTv, plateItemPriceTv,
          plateItemRocTv);
    }
    // Reached only via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
