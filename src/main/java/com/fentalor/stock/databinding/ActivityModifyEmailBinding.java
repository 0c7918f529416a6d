/*
 * Binds the activity_modify_email layout, a LinearLayout root with seven required children: an
 * AppCompatButton, three AuthInputView fields, two TextViews and a TitleBar. inflate builds the
 * tree from the layout and passes the root to bind. bind looks the children up by id in the order
 * they are assigned below and stops at the first one not found, throwing with that id's resource
 * name. When all are present, bind returns an instance whose public final fields give direct
 * access to each child, with getRoot returning the LinearLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityModifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AuthInputView captchaInput;

  @NonNull
  public final AuthInputView emailInput;

  @NonNull
  public final AuthInputView loginPasswordInput;

  @NonNull
  public final TextView resendSmsText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView emailTipText;

  /**
   * Private, so only bind creates instances, and only after each child was found.
   */
  private ActivityModifyEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AuthInputView captchaInput,
      @NonNull AuthInputView emailInput, @NonNull AuthInputView loginPasswordInput,
      @NonNull TextView resendSmsText, @NonNull TitleBar titleBar,
      @NonNull TextView emailTipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.captchaInput = captchaInput;
    this.emailInput = emailInput;
    this.loginPasswordInput = loginPasswordInput;
    this.resendSmsText = resendSmsText;
    this.titleBar = titleBar;
    this.emailTipText = emailTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only sets the root's layout params. Attaching is
    // left to addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each field takes a different name from its id, such as confirmButton from bt_confirm and
      // emailTipText from tv_email_tip.
      id = R.id.bt_confirm;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      AuthInputView captchaInput = rootView.findViewById(id);
      if (captchaInput == null) {
        break missingId;
      }

      id = R.id.et_email;
      AuthInputView emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      AuthInputView loginPasswordInput = rootView.findViewById(id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.resend_sms_tv;
      TextView resendSmsText = rootView.findViewById(id);
      if (resendSmsText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_email_tip;
      TextView emailTipText = rootView.findViewById(id);
      if (emailTipText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityModifyEmailBinding((LinearLayout) rootView, confirmButton, captchaInput,
          emailInput, loginPasswordInput, resendSmsText, titleBar, emailTipText);
    }
    // Example: with et_email missing, bt_confirm and et_captcha are found, id holds R.id.et_email,
    // and the message names it; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
