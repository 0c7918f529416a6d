/*
 * Binds the views of the bottom_picker_single layout to typed public fields. inflate creates the
 * tree and hands its root to bind, which resolves six ids in order: action_btn, divider, iv_close,
 * loop_view, picker_custom, title_tv. A null at any step stops the sequence and throws a
 * NullPointerException naming that id, so callers get either a fully populated binding or none.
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
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.loopview.LoopView;

public final class BottomPickerSingleBinding implements ViewBinding {
  /**
   * Private, and cast to ConstraintLayout in bind, so getRoot returns that narrower type instead
   * of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoopView loopView;

  @NonNull
  public final TextView customText;

  @NonNull
  public final TextView titleText;

  private BottomPickerSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull View divider, @NonNull ImageView closeIcon,
      @NonNull LoopView loopView, @NonNull TextView customText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.loopView = loopView;
    this.customText = customText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPickerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view stays detached, with no parent to resolve
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPickerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true it would be parent, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.bottom_picker_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPickerSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_btn;
      // The generic findViewById casts to TextView at this assignment, so an action_btn view of
      // another class throws ClassCastException before the null check.
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.loop_view;
      LoopView loopView = rootView.findViewById(id);
      if (loopView == null) {
        break missingId;
      }

      id = R.id.picker_custom;
      TextView customText = rootView.findViewById(id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new BottomPickerSingleBinding((ConstraintLayout) rootView, actionButton, divider,
          closeIcon, loopView, customText, titleText);
    }
    // Only reached through a break, where id holds the first id, in the order above, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
