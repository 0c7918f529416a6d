/*
 * Gives typed access to five child views of the activity_verify_phone layout. Either inflate
 * method builds the view tree and passes its root to bind. bind looks up each child by id, throws
 * on the first one that is absent, and otherwise hands them, with the root, to the private
 * constructor, so every field is a non-null final reference fixed at bind time.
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
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final GridPasswordView gridPasswordView;

  @NonNull
  public final TextView phoneNoUseTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityVerifyPhoneBinding(@NonNull LinearLayout root,
      @NonNull GridPasswordView gridPasswordView, @NonNull TextView phoneNoUseTv,
      @NonNull TextView phoneNumberTv, @NonNull TextView resendTv, @NonNull TitleBar titleBar) {
    this.root = root;
    this.gridPasswordView = gridPasswordView;
    this.phoneNoUseTv = phoneNoUseTv;
    this.phoneNumberTv = phoneNumberTv;
    this.resendTv = resendTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters and the
    // addView below does the attaching. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still holds the view that was
    // absent. Checks run in field order, and only the first missing view is reported.
    missingId: {
      id = R.id.grid_password_view;
      GridPasswordView gridPasswordView = rootView.findViewById(id);
      if (gridPasswordView == null) {
        break missingId;
      }

      id = R.id.phone_no_use;
      TextView phoneNoUseTv = rootView.findViewById(id);
      if (phoneNoUseTv == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = rootView.findViewById(id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.resend_tv;
      TextView resendTv = rootView.findViewById(id);
      if (resendTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root element is not a LinearLayout.
      return new ActivityVerifyPhoneBinding((LinearLayout) rootView, gridPasswordView,
          phoneNoUseTv, phoneNumberTv, resendTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
