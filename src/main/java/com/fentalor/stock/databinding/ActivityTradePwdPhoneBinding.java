/*
 * Binds the activity_trade_pwd_phone layout to typed fields, giving the caller its captcha input,
 * next button, three text views and title bar without separate lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by id and throws on the first one
 * absent; otherwise it wraps them all in a new instance. The instance holds only these references
 * and keeps no other state.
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

public final class ActivityTradePwdPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AuthInputView captchaEt;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final TextView phoneNoUse;

    @NonNull
    public final TextView phoneNumberTv;

    @NonNull
    public final TextView resendSmsTv;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityTradePwdPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull AuthInputView captchaEt, @NonNull Button nextBtn,
            @NonNull TextView phoneNoUse, @NonNull TextView phoneNumberTv,
            @NonNull TextView resendSmsTv, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.captchaEt = captchaEt;
        this.nextBtn = nextBtn;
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
    public static ActivityTradePwdPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTradePwdPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. Attaching is
        // always deferred to the step below, so it happens at most once and only on request.
        View root = inflater.inflate(R.layout.activity_trade_pwd_phone, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTradePwdPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are absent only the first is
            // reported. With next_btn and title_bar both gone, the message names next_btn.
            id = R.id.captcha_et;
            AuthInputView captchaEt = rootView.findViewById(id);
            if (captchaEt == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = rootView.findViewById(id);
            if (nextBtn == null) {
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

            return new ActivityTradePwdPhoneBinding((LinearLayout) rootView, captchaEt, nextBtn,
                    phoneNoUse, phoneNumberTv, resendSmsTv, titleBar);
        }
        // Reached only by a break, with id still set to the absent view; the resource name, not
        // the bare integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
