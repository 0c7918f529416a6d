/*
 * Binds the pop_data_picker layout, a FrameLayout root with a LinearLayout from layout_content and
 * a GridLayout from quick_select. bind looks up those two ids in order. It either builds the
 * binding with the cast root or throws a NullPointerException carrying the resource name of the
 * first id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PopDataPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the id layout_content, which does not match the field name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GridLayout quickSelect;

  private PopDataPickerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull GridLayout quickSelect) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.quickSelect = quickSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDataPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding the view is left to the attachToParent
    // branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_data_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDataPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.quick_select;
      GridLayout quickSelect = (GridLayout) rootView.findViewById(R.id.quick_select);
      if (quickSelect == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type would
      // be.
      return new PopDataPickerBinding((FrameLayout) rootView, contentLayout, quickSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
