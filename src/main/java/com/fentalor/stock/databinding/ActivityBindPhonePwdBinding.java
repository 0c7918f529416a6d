/*
 * Exposes the seven views of the activity_bind_phone_pwd layout as final fields on one object: a
 * bind button, two AuthInputView fields, three text views and a title bar. Either inflate overload
 * inflates the layout without attaching it, optionally adds it to a container, and then calls
 * bind. Bind searches the tree for each child by ID in a fixed order and constructs the instance
 * only when all are present. getRoot returns the same LinearLayout that bind was given.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance and each field is
 * non-null once it exists.
 */
public final class ActivityBindPhonePwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button bindButton;

    @NonNull
    public final AuthInputView captchaInput;

    @NonNull
    public final AuthInputView passwordInput;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final TextView resendSmsText;

    @NonNull
    public final TextView sendSmsText;

    @NonNull
    public final TitleBar titleBar;

    private ActivityBindPhonePwdBinding(@NonNull final LinearLayout rootLayout, @NonNull final Button bindButton,
                                        @NonNull final AuthInputView captchaInput, @NonNull final AuthInputView passwordInput,
                                        @NonNull final TextView policyText, @NonNull final TextView resendSmsText,
                                        @NonNull final TextView sendSmsText, @NonNull final TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.bindButton = bindButton;
        this.captchaInput = captchaInput;
        this.passwordInput = passwordInput;
        this.policyText = policyText;
        this.resendSmsText = resendSmsText;
        this.sendSmsText = sendSmsText;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityBindPhonePwdBinding bind(@NonNull final View view) {
        // Holds the ID of the lookup in progress. Because it is updated before each findViewById,
        // a null result leaves the failing ID here for the message.
        int viewId;

        // findViewById searches this view and its descendants, so the children may sit at any
        // depth under the root.
        viewId = R.id.bind_btn;
        final Button bindButton = view.findViewById(R.id.bind_btn);
        if (bindButton != null) {
            viewId = R.id.captcha_et;
            final AuthInputView captchaInput = view.findViewById(R.id.captcha_et);

            if (captchaInput != null) {
                viewId = R.id.password_et;
                final AuthInputView passwordInput = view.findViewById(R.id.password_et);

                if (passwordInput != null) {
                    viewId = R.id.policy_tv;
                    final TextView policyText = view.findViewById(R.id.policy_tv);

                    if (policyText != null) {
                        viewId = R.id.resend_sms_tv;
                        final TextView resendSmsText = view.findViewById(R.id.resend_sms_tv);

                        if (resendSmsText != null) {
                            viewId = R.id.send_sms_tv;
                            final TextView sendSmsText = view.findViewById(R.id.send_sms_tv);

                            if (sendSmsText != null) {
                                viewId = R.id.title_bar;
                                final TitleBar titleBar = view.findViewById(R.id.title_bar);

                                if (titleBar != null) {
                                    // The bound view itself must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    return new ActivityBindPhonePwdBinding((LinearLayout) view, bindButton, captchaInput, passwordInput, policyText,
                                            resendSmsText, sendSmsText, titleBar);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if policy_tv is missing, the checks for bind_btn, captcha_et and password_et
        // pass, viewId becomes R.id.policy_tv and the lookup returns null. The message then names
        // policy_tv, and resend_sms_tv and the rest are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityBindPhonePwdBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return ActivityBindPhonePwdBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBindPhonePwdBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container,
                                                      final boolean attachToParent) {
        // The container, when given, is used only for layout parameters here.
        final View view = layoutInflater.inflate(R.layout.activity_bind_phone_pwd, container, false);

        // Requires a non-null container when true, since addView is called on it without a check;
        // bind runs after the view is already attached.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityBindPhonePwdBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
