/*
 * Binds the views of the bottom_picker_selected layout to typed public fields: three background
 * views, a close icon, a clear text and a RecyclerView. The inflate overloads create the tree and
 * delegate to bind. bind requires all six ids under the given root and stops at the first one
 * absent, so no field of a returned instance is null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class BottomPickerSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final View transparentBackground;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final RecyclerView pickerList;

  /**
   * Private; reached only from bind after every argument has passed its null check.
   */
  private BottomPickerSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentBackground, @NonNull View titleBackground,
      @NonNull View transparentBackground, @NonNull ImageView closeIcon,
      @NonNull TextView clearText, @NonNull RecyclerView pickerList) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.titleBackground = titleBackground;
    this.transparentBackground = transparentBackground;
    this.closeIcon = closeIcon;
    this.clearText = clearText;
    this.pickerList = pickerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPickerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the root are ignored, and the view stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPickerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind gets the layout root and not parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_picker_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPickerSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing, so a break leaves id naming the missing view; e.g.
    // a layout lacking picker_clear stops there and never looks up picker_rv.
    missingId: {
      id = R.id.bg_content;
      View contentBackground = rootView.findViewById(id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.bg_transparent;
      View transparentBackground = rootView.findViewById(id);
      if (transparentBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.picker_clear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.picker_rv;
      RecyclerView pickerList = rootView.findViewById(id);
      if (pickerList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new BottomPickerSelectedBinding((ConstraintLayout) rootView, contentBackground,
          titleBackground, transparentBackground, closeIcon, clearText, pickerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
