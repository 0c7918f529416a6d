/*
 * Binds layout_margin_today, a layout inflated straight into a parent supplied by the caller
 * rather than built as a standalone tree. Because of that, the binding's root is the parent
 * itself, typed as plain View. The four required children are found by searching that parent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;

public final class LayoutMarginTodayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View splitLine;

  private LayoutMarginTodayBinding(@NonNull View rootView, @NonNull StateLayout layoutState,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
      @NonNull View splitLine) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarginTodayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here: there is no overload without it, and null is rejected up front
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, so bind receives parent and not
    // a new root. Any views parent already held are searched by bind as well.
    inflater.inflate(R.layout.layout_margin_today, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMarginTodayBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_state;
      StateLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      // No cast is needed, because rootView is stored as View, which matches the parent that
      // inflate passes.
      return new LayoutMarginTodayBinding(rootView, layoutState, llContainer, recyclerView,
          splitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
