/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, so callers can reach
 * both without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which finds the TextView or throws, naming its id. bind can also be called on a tree the
 * caller has already inflated.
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

public final class ItemNewStockCenterListedEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToListedTv;

  @NonNull
  public final LinearLayout container;

  private ItemNewStockCenterListedEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goToListedTv, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.goToListedTv = goToListedTv;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewStockCenterListedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStockCenterListedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params while leaving insertion to the next step, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_new_stock_center_listed_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewStockCenterListedEntryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mGoToListedTv;
      TextView goToListedTv = rootView.findViewById(id);
      if (goToListedTv == null) {
        break missingId;
      }

      // container is the root itself cast again, so container and getRoot() return the same view.
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemNewStockCenterListedEntryBinding((LinearLayout) rootView, goToListedTv,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
