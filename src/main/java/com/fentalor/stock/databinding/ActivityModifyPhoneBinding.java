/*
 * Creates and holds typed references to the views of the activity_modify_phone layout, whose root
 * must be a LinearLayout. inflate inflates the layout unattached, adds it to the parent only when
 * asked, then hands it to bind. bind looks up each child id in order and constructs the binding
 * only if all are present; otherwise it throws a NullPointerException naming the first absent id.
 * The field references are final and non-null from then on.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuthInputView captchaEt;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final AuthInputView passwordEt;

  @NonNull
  public final TextView phoneNoUse;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView resendSmsTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which null-checks every view before calling it.
   */
  private ActivityModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AuthInputView captchaEt, @NonNull Button nextBtn,
      @NonNull AuthInputView passwordEt, @NonNull TextView phoneNoUse,
      @NonNull TextView phoneNumberTv, @NonNull TextView resendSmsTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.captchaEt = captchaEt;
    this.nextBtn = nextBtn;
    this.passwordEt = passwordEt;
    this.phoneNoUse = phoneNoUse;
    this.phoneNumberTv = phoneNumberTv;
    this.resendSmsTv = resendSmsTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id
    // and ends in the exception below.
    int id;
    missingId: {
      id = R.id.captcha_et;
      // captchaEt and passwordEt share the AuthInputView type, so if the layout swapped their ids,
      // binding would still succeed and the two fields would point at each other's views.
      AuthInputView captchaEt = rootView.findViewById(id);
      if (captchaEt == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      AuthInputView passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.phone_no_use;
      TextView phoneNoUse = rootView.findViewById(id);
      if (phoneNoUse == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = rootView.findViewById(id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.resend_sms_tv;
      TextView resendSmsTv = rootView.findViewById(id);
      if (resendSmsTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // After all children are found, this cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ActivityModifyPhoneBinding((LinearLayout) rootView, captchaEt, nextBtn,
          passwordEt, phoneNoUse, phoneNumberTv, resendSmsTv, titleBar);
    }
    // id holds the first absent id. For example, a layout lacking resend_sms_tv gives a message
    // ending in ":id/resend_sms_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
