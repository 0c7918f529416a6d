/*
 * Binds the activity_verify_email layout to typed fields: a captcha input, five text views, a
 * submit button and the title bar. Both inflate overloads end in bind, which resolves all eight
 * children by id in a fixed order. bind throws a NullPointerException naming the first absent
 * child; otherwise it passes them with the LinearLayout root to the private constructor. The
 * instance only holds references.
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

public final class ActivityVerifyEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AuthInputView captchaEt;

    @NonNull
    public final TextView captchaSendToTv;

    @NonNull
    public final TextView emailNoUse;

    @NonNull
    public final TextView emailTv;

    @NonNull
    public final TextView newDeviceTip;

    @NonNull
    public final TextView resendSmsTv;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Five parameters are TextViews, so they are matched only by position; bind passes them in the
     * same order it looks them up.
     */
    private ActivityVerifyEmailBinding(@NonNull LinearLayout rootView,
            @NonNull AuthInputView captchaEt, @NonNull TextView captchaSendToTv,
            @NonNull TextView emailNoUse, @NonNull TextView emailTv,
            @NonNull TextView newDeviceTip, @NonNull TextView resendSmsTv,
            @NonNull Button submitBtn, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.captchaEt = captchaEt;
        this.captchaSendToTv = captchaSendToTv;
        this.emailNoUse = emailNoUse;
        this.emailTv = emailTv;
        this.newDeviceTip = newDeviceTip;
        this.resendSmsTv = resendSmsTv;
        this.submitBtn = submitBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // R.layout.activity_verify_email fixes which layout is inflated; attaching is left to the
        // check below rather than to the inflater.
        View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // captcha_et is checked first and title_bar last. With only new_device_tip absent,
            // four lookups succeed, the fifth fails, and id is left as R.id.new_device_tip.
            id = R.id.captcha_et;
            AuthInputView captchaEt = rootView.findViewById(id);
            if (captchaEt == null) {
                break missingId;
            }

            id = R.id.captcha_send_to_tv;
            TextView captchaSendToTv = rootView.findViewById(id);
            if (captchaSendToTv == null) {
                break missingId;
            }

            id = R.id.email_no_use;
            TextView emailNoUse = rootView.findViewById(id);
            if (emailNoUse == null) {
                break missingId;
            }

            id = R.id.email_tv;
            TextView emailTv = rootView.findViewById(id);
            if (emailTv == null) {
                break missingId;
            }

            id = R.id.new_device_tip;
            TextView newDeviceTip = rootView.findViewById(id);
            if (newDeviceTip == null) {
                break missingId;
            }

            id = R.id.resend_sms_tv;
            TextView resendSmsTv = rootView.findViewById(id);
            if (resendSmsTv == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            Button submitBtn = rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed, so no argument here is null.
            return new ActivityVerifyEmailBinding((LinearLayout) rootView, captchaEt,
                    captchaSendToTv, emailNoUse, emailTv, newDeviceTip, resendSmsTv, submitBtn,
                    titleBar);
        }
        // getResourceName gives the full package:type/entry form, e.g. ending in id/new_device_tip
        // for the case above, and the message appends it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
