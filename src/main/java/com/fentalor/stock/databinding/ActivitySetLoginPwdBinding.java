/*
 * Resolves the nine required views of the set-login-password layout into typed fields. These are a
 * captcha container and input, a password input, send and resend texts, the submit button, an SMS
 * container, the title bar and a hint text. inflate builds the tree and bind fills the fields, or
 * throws naming the first view it cannot find. Instances come only from bind, after every lookup
 * has succeeded, so all public fields stay non-null.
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

public final class ActivitySetLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout captchaContainer;

  @NonNull
  public final AuthInputView captchaEt;

  @NonNull
  public final AuthInputView passwordEt;

  @NonNull
  public final TextView resendSmsTv;

  @NonNull
  public final TextView sendSmsTv;

  /**
   * Bound from R.id.set_btn, as the lookup in bind shows, even though the field name differs.
   */
  @NonNull
  public final Button setButton;

  @NonNull
  public final LinearLayout smsContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleHintTv;

  private ActivitySetLoginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout captchaContainer, @NonNull AuthInputView captchaEt,
      @NonNull AuthInputView passwordEt, @NonNull TextView resendSmsTv,
      @NonNull TextView sendSmsTv, @NonNull Button setButton, @NonNull LinearLayout smsContainer,
      @NonNull TitleBar titleBar, @NonNull TextView titleHintTv) {
    this.rootLayout = rootView;
    this.captchaContainer = captchaContainer;
    this.captchaEt = captchaEt;
    this.passwordEt = passwordEt;
    this.resendSmsTv = resendSmsTv;
    this.sendSmsTv = sendSmsTv;
    this.setButton = setButton;
    this.smsContainer = smsContainer;
    this.titleBar = titleBar;
    this.titleHintTv = titleHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept away from the inflater, because with it set the inflater returns the
    // parent and not the root that bind must receive.
    View root = inflater.inflate(R.layout.activity_set_login_pwd, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup searches the whole tree under rootView. Order matters only for which ID is
    // reported: the first null result breaks out with id still set to that ID.
    missingId: {
      id = R.id.captcha_container;
      LinearLayout captchaContainer = rootView.findViewById(id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.captcha_et;
      AuthInputView captchaEt = rootView.findViewById(id);
      if (captchaEt == null) {
        break missingId;
      }

      id = R.id.password_et;
      AuthInputView passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.resend_sms_tv;
      TextView resendSmsTv = rootView.findViewById(id);
      if (resendSmsTv == null) {
        break missingId;
      }

      id = R.id.send_sms_tv;
      TextView sendSmsTv = rootView.findViewById(id);
      if (sendSmsTv == null) {
        break missingId;
      }

      id = R.id.set_btn;
      Button setButton = rootView.findViewById(id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.sms_container;
      LinearLayout smsContainer = rootView.findViewById(id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_hint_tv;
      TextView titleHintTv = rootView.findViewById(id);
      if (titleHintTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout to pass this cast; any other root type throws
      // ClassCastException.
      return new ActivitySetLoginPwdBinding((LinearLayout) rootView, captchaContainer, captchaEt,
          passwordEt, resendSmsTv, sendSmsTv, setButton, smsContainer, titleBar, titleHintTv);
    }
    // For example, if captcha_et and sms_container were both absent, only captcha_et would be
    // named, since it is checked first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
