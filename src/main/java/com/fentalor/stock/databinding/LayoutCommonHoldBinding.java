/*
 * Holds typed references to the views of layout_common_hold, which is inflated straight into a
 * required parent; that parent then serves as this binding's root. bind finds a bottom line, an
 * HVSRecyclerView, an included title view and an empty-state TextView by ID, in that order. The
 * title view is wrapped in its own LayoutHoldRecordTitle2Binding. The first missing ID stops
 * binding with a NullPointerException that names it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;

import java.util.Objects;

public final class LayoutCommonHoldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final HVSRecyclerView recyclerView;

  @NonNull
  public final LayoutHoldRecordTitle2Binding recyclerViewTitle;

  @NonNull
  public final TextView emptyText;

  private LayoutCommonHoldBinding(
      @NonNull View rootView, @NonNull View lineBottom, @NonNull HVSRecyclerView recyclerView,
      @NonNull LayoutHoldRecordTitle2Binding recyclerViewTitle, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonHoldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout's views are added to parent, and parent is then bound as
    // the root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.layout_common_hold, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonHoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HVSRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      // Looked up as a plain View and bound below, so the field exposes the title layout's binding
      // instead of the view itself.
      View recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }
      // The nested bind runs its own ID checks and can throw for views that are missing from the
      // title layout.
      LayoutHoldRecordTitle2Binding binding_recyclerViewTitle = LayoutHoldRecordTitle2Binding.bind(recyclerViewTitle);

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new LayoutCommonHoldBinding(rootView, lineBottom, recyclerView, binding_recyclerViewTitle,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
