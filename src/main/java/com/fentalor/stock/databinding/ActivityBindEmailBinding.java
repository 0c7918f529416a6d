/*
 * Holds direct references to the views of the activity_bind_email layout, so callers can reach the
 * confirm button, the three AuthInputView fields, the two text views and the title bar without
 * their own lookups. Control runs from either inflate overload, which inflates the layout, into
 * bind. Bind finds each child by ID and hands them to the private constructor. getRoot then
 * returns the LinearLayout that bind received. No state is shared between instances, and each
 * field is fixed once construction ends.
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

/**
 * The constructor is private, so instances come only from bind and every public field is non-null
 * when a caller sees it.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AuthInputView captchaInput;

    @NonNull
    public final AuthInputView emailInput;

    @NonNull
    public final AuthInputView passwordInput;

    @NonNull
    public final TextView resendSmsText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView cantGetCodeText;

    /**
     * Stores the references exactly as passed, with no checks; bind has already rejected any
     * missing view.
     */
    private ActivityBindEmailBinding(@NonNull final LinearLayout rootLayout, @NonNull final AppCompatButton confirmButton,
                                     @NonNull final AuthInputView captchaInput, @NonNull final AuthInputView emailInput,
                                     @NonNull final AuthInputView passwordInput, @NonNull final TextView resendSmsText,
                                     @NonNull final TitleBar titleBar, @NonNull final TextView cantGetCodeText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.captchaInput = captchaInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.resendSmsText = resendSmsText;
        this.titleBar = titleBar;
        this.cantGetCodeText = cantGetCodeText;
    }

    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull final View view) {
        // Set to each ID just before its lookup, so when a lookup returns null this still holds
        // that ID for the exception message.
        int viewId;

        viewId = R.id.bt_confirm;
        final AppCompatButton confirmButton = view.findViewById(R.id.bt_confirm);
        if (confirmButton != null) {
            viewId = R.id.et_captcha;
            final AuthInputView captchaInput = view.findViewById(R.id.et_captcha);

            if (captchaInput != null) {
                viewId = R.id.et_email;
                final AuthInputView emailInput = view.findViewById(R.id.et_email);

                if (emailInput != null) {
                    viewId = R.id.et_login_password;
                    final AuthInputView passwordInput = view.findViewById(R.id.et_login_password);

                    if (passwordInput != null) {
                        viewId = R.id.resend_sms_tv;
                        final TextView resendSmsText = view.findViewById(R.id.resend_sms_tv);

                        if (resendSmsText != null) {
                            viewId = R.id.title_bar;
                            final TitleBar titleBar = view.findViewById(R.id.title_bar);

                            if (titleBar != null) {
                                viewId = R.id.tv_cant_get_code;
                                final TextView cantGetCodeText = view.findViewById(R.id.tv_cant_get_code);

                                if (cantGetCodeText != null) {
                                    // The view passed to bind is cast directly, so a view that is
                                    // not a LinearLayout fails here with ClassCastException even
                                    // when all seven children were found.
                                    return new ActivityBindEmailBinding((LinearLayout) view, confirmButton, captchaInput, emailInput,
                                            passwordInput, resendSmsText, titleBar, cantGetCodeText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if et_email is absent, viewId was
        // set to R.id.et_email and the lookup chain stopped there, so the message names that entry
        // and later views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return ActivityBindEmailBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // attachToRoot is false here, so the container only supplies layout parameters; attaching
        // is done below by hand.
        final View view = layoutInflater.inflate(R.layout.activity_bind_email, container, false);

        // A true flag requires a non-null container, because addView is called on it directly.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityBindEmailBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
