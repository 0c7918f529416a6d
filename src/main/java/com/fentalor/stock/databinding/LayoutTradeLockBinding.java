/*
 * Binds the trade lock layout, holding a cancel button, a phone number text, two LinearLayout
 * sections, an AuthInputView, a GridPasswordView and the forget-password and confirm texts.
 * inflate builds the tree and passes it to bind. bind resolves all nine children in a fixed order
 * and calls the private constructor only when every one is found, so no field of an instance is
 * null.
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
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.GridPasswordView;

public final class LayoutTradeLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final LinearLayout layoutBiometric;

  @NonNull
  public final TextView tvVerifyByPassword;

  @NonNull
  public final LinearLayout layoutTradePasswordLogin;

  @NonNull
  public final AuthInputView etPassword;

  @NonNull
  public final GridPasswordView etPassword2fa;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvTradeLoginConfirm;

  private LayoutTradeLockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView tvPhoneNumber, @NonNull LinearLayout layoutBiometric, @NonNull TextView tvVerifyByPassword, @NonNull LinearLayout layoutTradePasswordLogin, @NonNull AuthInputView etPassword, @NonNull GridPasswordView etPassword2fa, @NonNull TextView tvForgetPassword, @NonNull TextView tvTradeLoginConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvPhoneNumber = tvPhoneNumber;
    this.layoutBiometric = layoutBiometric;
    this.tvVerifyByPassword = tvVerifyByPassword;
    this.layoutTradePasswordLogin = layoutTradePasswordLogin;
    this.etPassword = etPassword;
    this.etPassword2fa = etPassword2fa;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTradeLoginConfirm = tvTradeLoginConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the root's layout params from the XML go
    // unresolved until the tree is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params. Attaching happens in
    // the next step and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trade_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeLockBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so after a break id points at the first absent view
    // in this order. For example, with both et_password and tv_forget_password missing, only
    // et_password is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_biometric;
      // findViewById's result is cast to the declared type on assignment, so a view of another
      // class under this ID throws ClassCastException rather than counting as missing.
      LinearLayout layoutBiometric = rootView.findViewById(id);
      if (layoutBiometric == null) {
        break missingId;
      }

      id = R.id.tv_verify_by_password;
      TextView tvVerifyByPassword = rootView.findViewById(id);
      if (tvVerifyByPassword == null) {
        break missingId;
      }

      id = R.id.layout_trade_password_login;
      LinearLayout layoutTradePasswordLogin = rootView.findViewById(id);
      if (layoutTradePasswordLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      AuthInputView etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password2fa;
      GridPasswordView etPassword2fa = rootView.findViewById(id);
      if (etPassword2fa == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_trade_login_confirm;
      TextView tvTradeLoginConfirm = rootView.findViewById(id);
      if (tvTradeLoginConfirm == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutTradeLockBinding((LinearLayout) rootView, btnCancel, tvPhoneNumber, layoutBiometric, tvVerifyByPassword, layoutTradePasswordLogin, etPassword, etPassword2fa, tvForgetPassword, tvTradeLoginConfirm);
    }
    // Maps the ID that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
