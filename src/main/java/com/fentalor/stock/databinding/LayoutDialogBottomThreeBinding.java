/*
 * Wraps the layout_dialog_bottom_three layout, a LinearLayout root with cancel, confirm and
 * neutral TextViews. Both inflate overloads funnel into bind. bind looks up the three children in
 * a fixed order and constructs the binding only once all of them are found, so each public field
 * is non-null on a returned object.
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

public final class LayoutDialogBottomThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNeutral;

  private LayoutDialogBottomThreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvNeutral) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNeutral = tvNeutral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBottomThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBottomThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, if given, only shapes layout params, and a true
    // attachToParent adds the root afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_bottom_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBottomThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if tv_cancel and tv_confirm are found but tv_neutral is not, id still equals
    // R.id.tv_neutral at the break, and that is the name put into the exception.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_neutral;
      TextView tvNeutral = rootView.findViewById(id);
      if (tvNeutral == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so inflating a layout whose root is another type ends in
      // ClassCastException.
      return new LayoutDialogBottomThreeBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvNeutral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
