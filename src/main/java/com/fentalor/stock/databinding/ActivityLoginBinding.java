/*
 * Holds the activity_login layout: a LinearLayout root and nine children. They are a policy
 * CheckBox, a fund-account container, a login button, a PhoneInputView, a TitleBar and four text
 * views. Every instance is made by bind, called either directly on an existing view or by inflate
 * after the layout is built. bind resolves each child by id in a fixed order, then either returns
 * the filled holder or throws on the first child that is absent. After creation the holder only
 * hands out the views it stored.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final LinearLayout layoutFundAccountLogin;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView noRegisterTip;

  @NonNull
  public final PhoneInputView phoneNumberEt;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView pwdLoginTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLoginTitle;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPolicy,
      @NonNull LinearLayout layoutFundAccountLogin, @NonNull Button loginBtn,
      @NonNull TextView noRegisterTip, @NonNull PhoneInputView phoneNumberEt,
      @NonNull TextView policyTv, @NonNull TextView pwdLoginTv, @NonNull TitleBar titleBar,
      @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.cbPolicy = cbPolicy;
    this.layoutFundAccountLogin = layoutFundAccountLogin;
    this.loginBtn = loginBtn;
    this.noRegisterTip = noRegisterTip;
    this.phoneNumberEt = phoneNumberEt;
    this.policyTv = policyTv;
    this.pwdLoginTv = pwdLoginTv;
    this.titleBar = titleBar;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result stays unattached until the caller adds
    // getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so layout params can be resolved, but attaching is left to
    // addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before calling findViewById, so at a break id identifies the view that was
    // not found, and views after it are never looked up.
    missingId: {
      id = R.id.cb_policy;
      CheckBox cbPolicy = rootView.findViewById(id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.layout_fund_account_login;
      LinearLayout layoutFundAccountLogin = rootView.findViewById(id);
      if (layoutFundAccountLogin == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.no_register_tip;
      TextView noRegisterTip = rootView.findViewById(id);
      if (noRegisterTip == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      PhoneInputView phoneNumberEt = rootView.findViewById(id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      // policy_tv is also the id of a child in the bind-phone layout; findViewById searches only
      // under this root, so the two do not clash.
      id = R.id.policy_tv;
      TextView policyTv = rootView.findViewById(id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.pwd_login_tv;
      TextView pwdLoginTv = rootView.findViewById(id);
      if (pwdLoginTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, cbPolicy, layoutFundAccountLogin,
          loginBtn, noRegisterTip, phoneNumberEt, policyTv, pwdLoginTv, titleBar, tvLoginTitle);
    }
    // Example: if cb_policy through phone_number_et are present but policy_tv is absent, id is
    // R.id.policy_tv here and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
