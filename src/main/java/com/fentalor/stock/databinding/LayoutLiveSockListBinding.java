/*
 * Wraps one inflated layout_live_sock_list hierarchy and keeps direct references to its two
 * required child views, so callers can reach them without repeating lookups. Both inflate
 * overloads end in bind, which finds each child by id and builds the immutable instance. The
 * constructor is private, so bind is the only way to create one.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.MaxHeightRecyclerView;

public final class LayoutLiveSockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView stockRecyclerView;

  @NonNull
  public final View viewBg;

  private LayoutLiveSockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView stockRecyclerView, @NonNull View viewBg) {
    this.rootView = rootView;
    this.stockRecyclerView = stockRecyclerView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveSockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes LayoutInflater return the layout's own
    // root rather than the parent, and bind needs that root; passing parent still lets the root
    // take layout params from it. The addView below then attaches it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_sock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveSockListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.stock_recycler_view;
      MaxHeightRecyclerView stockRecyclerView = rootView.findViewById(id);
      if (stockRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new LayoutLiveSockListBinding((ConstraintLayout) rootView, stockRecyclerView, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
