/*
 * Binds the views of the bottom_picker_multistage layout to typed public fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up six child ids in a
 * fixed order and builds an instance only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. Instances hold nothing but these view
 * references.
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

public final class BottomPickerMultistageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a layout root of any
   * other type fails there with ClassCastException.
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
  public final LoopView loopView1;

  @NonNull
  public final LoopView loopView2;

  @NonNull
  public final TextView titleText;

  private BottomPickerMultistageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull View divider, @NonNull ImageView closeIcon,
      @NonNull LoopView loopView1, @NonNull LoopView loopView2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.loopView1 = loopView1;
    this.loopView2 = loopView2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPickerMultistageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPickerMultistageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent; parent
    // only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.bottom_picker_multistage, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPickerMultistageBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id still set to that lookup; e.g. without iv_close,
    // action_btn and divider are found, id ends as R.id.iv_close, and the later lookups never run.
    missingId: {
      id = R.id.action_btn;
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

      id = R.id.loop_view_1;
      LoopView loopView1 = rootView.findViewById(id);
      if (loopView1 == null) {
        break missingId;
      }

      id = R.id.loop_view_2;
      LoopView loopView2 = rootView.findViewById(id);
      if (loopView2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new BottomPickerMultistageBinding((ConstraintLayout) rootView, actionButton, divider,
          closeIcon, loopView1, loopView2, titleText);
    }
    // Reached only by a break; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
