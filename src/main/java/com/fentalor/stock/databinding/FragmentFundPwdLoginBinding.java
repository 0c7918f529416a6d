/*
 * Gives typed, non-null access to the views of the fragment_fund_pwd_login layout. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up eight child views by id in
 * a fixed order and hands them, with the root, to the private constructor. A binding object
 * therefore exists only when every one of those views was found; otherwise bind throws.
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

public final class FragmentFundPwdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuthInputView fundAccount;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final AuthInputView passwordEt;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvFundCode;

  @NonNull
  public final TextView tvLoginQuestion;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and that is what keeps every field
   * non-null. The five TextView parameters share a type, so arguments passed in the wrong order
   * would still compile.
   */
  private FragmentFundPwdLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AuthInputView fundAccount, @NonNull Button loginBtn,
      @NonNull AuthInputView passwordEt, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvFundCode, @NonNull TextView tvLoginQuestion, @NonNull TextView tvService,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fundAccount = fundAccount;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.tvForgetPassword = tvForgetPassword;
    this.tvFundCode = tvFundCode;
    this.tvLoginQuestion = tvLoginQuestion;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return the parent
    // instead of the layout's root, and bind needs the root. A non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_fund_pwd_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundPwdLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Only the first missing id is reported, so if both fund_account and login_btn are absent
      // the error names fund_account.
      id = R.id.fund_account;
      AuthInputView fundAccount = rootView.findViewById(id);
      if (fundAccount == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      AuthInputView passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_fund_code;
      TextView tvFundCode = rootView.findViewById(id);
      if (tvFundCode == null) {
        break missingId;
      }

      id = R.id.tv_login_question;
      TextView tvLoginQuestion = rootView.findViewById(id);
      if (tvLoginQuestion == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, and it is
      // reached only after all eight lookups succeed.
      return new FragmentFundPwdLoginBinding((LinearLayout) rootView, fundAccount, loginBtn,
          passwordEt, tvForgetPassword, tvFundCode, tvLoginQuestion, tvService, tvTitle);
    }
    // Example: if the first six lookups succeed and tv_service is missing, id equals
    // R.id.tv_service and its full resource name, in package:type/entry form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
