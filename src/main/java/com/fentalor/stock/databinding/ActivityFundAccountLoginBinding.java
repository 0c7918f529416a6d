/*
 * Binds the activity_fund_account_login layout to typed fields. These cover a policy checkbox, two
 * AuthInputView fields for account and password, a login button and two text views. inflate builds
 * the view tree and passes its root to bind, which resolves the six IDs in order. bind throws
 * NullPointerException naming the first ID that is not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AuthInputView;

public final class ActivityFundAccountLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbPolicy;

    @NonNull
    public final AuthInputView fundAccount;

    @NonNull
    public final AppCompatButton loginBtn;

    @NonNull
    public final AuthInputView passwordEt;

    @NonNull
    public final TextView policyTv;

    @NonNull
    public final TextView tvService;

    /**
     * Private, so every instance passes through bind and holds six non-null views.
     */
    private ActivityFundAccountLoginBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbPolicy, @NonNull AuthInputView fundAccount,
            @NonNull AppCompatButton loginBtn, @NonNull AuthInputView passwordEt,
            @NonNull TextView policyTv, @NonNull TextView tvService) {
        this.rootView = rootView;
        this.cbPolicy = cbPolicy;
        this.fundAccount = fundAccount;
        this.loginBtn = loginBtn;
        this.passwordEt = passwordEt;
        this.policyTv = policyTv;
        this.tvService = tvService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFundAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller decides where the returned
        // root is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFundAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout parameters for the root; false defers attaching
        // to the addView below. That call runs only when attachToParent is true, and a null parent
        // then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_fund_account_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFundAccountLoginBinding bind(@NonNull View rootView) {
        // id always names the view currently being searched for, which is what the error message
        // reports when the search fails.
        int id;
        missingId: {
            id = R.id.cb_policy;
            CheckBox cbPolicy = (CheckBox) rootView.findViewById(id);
            if (cbPolicy == null) {
                break missingId;
            }

            id = R.id.fund_account;
            // Both fundAccount and passwordEt are cast to the custom AuthInputView; a view of
            // another class under either ID throws ClassCastException.
            AuthInputView fundAccount = (AuthInputView) rootView.findViewById(id);
            if (fundAccount == null) {
                break missingId;
            }

            id = R.id.login_btn;
            AppCompatButton loginBtn = (AppCompatButton) rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.password_et;
            AuthInputView passwordEt = (AuthInputView) rootView.findViewById(id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.policy_tv;
            TextView policyTv = (TextView) rootView.findViewById(id);
            if (policyTv == null) {
                break missingId;
            }

            id = R.id.tv_service;
            TextView tvService = (TextView) rootView.findViewById(id);
            if (tvService == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout for this cast to succeed.
            return new ActivityFundAccountLoginBinding((LinearLayout) rootView, cbPolicy,
                    fundAccount, loginBtn, passwordEt, policyTv, tvService);
        }
        // For example, if tv_service is the only absent view, the first five lookups succeed and
        // the message names tv_service.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
