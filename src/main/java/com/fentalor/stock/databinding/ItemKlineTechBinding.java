/*
 * Wraps the item_kline_tech layout, whose root must be a LinearLayout, and keeps a reference to
 * its one required TextView. Callers get an instance from inflate, which builds the view tree and
 * passes it to bind, or from bind directly on a tree inflated elsewhere. bind checks that the
 * child exists before the private constructor stores both views.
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

public final class ItemKlineTechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView klineMiniNumber;

  private ItemKlineTechBinding(@NonNull LinearLayout rootView,
      @NonNull TextView klineMiniNumber) {
    this.rootView = rootView;
    this.klineMiniNumber = klineMiniNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kline_tech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineTechBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView klineMiniNumber = rootView.findViewById(R.id.kline_mini_number);
      if (klineMiniNumber == null) {
        id = R.id.kline_mini_number;
        break missingId;
      }

      // This cast runs only after the child lookup has succeeded, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ItemKlineTechBinding((LinearLayout) rootView, klineMiniNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
