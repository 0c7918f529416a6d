/*
 * Binds the layout_hold layout, a ConstraintLayout root with a RecyclerView and two TextViews
 * named recyclerView, staringPlate and titleOpt. inflate inflates the layout, attaches it to
 * parent only on request, and passes the root to bind. bind finds each child by id under that root
 * and throws a NullPointerException naming the first id it cannot find, so a built binding holds
 * no null fields.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutHoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView staringPlate;

  @NonNull
  public final TextView titleOpt;

  private LayoutHoldBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView staringPlate, @NonNull TextView titleOpt) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.staringPlate = staringPlate;
    this.titleOpt = titleOpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since parent.addView is called.
   */
  @NonNull
  public static LayoutHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater returns the layout's
    // root rather than parent; parent still gives the root suitable LayoutParams.
    View root = inflater.inflate(R.layout.layout_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHoldBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run recycler_view, then staring_plate, then title_opt; the first one that returns
    // null ends the block and is the only id reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.staring_plate;
      TextView staringPlate = (TextView) rootView.findViewById(id);
      if (staringPlate == null) {
        break missingId;
      }

      id = R.id.title_opt;
      TextView titleOpt = (TextView) rootView.findViewById(id);
      if (titleOpt == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast to ConstraintLayout fails with
      // ClassCastException if the root is another type.
      return new LayoutHoldBinding((ConstraintLayout) rootView, recyclerView, staringPlate,
          titleOpt);
    }
    // The id left from the failed lookup is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
