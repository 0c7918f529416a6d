/*
 * Holds the views of the activity_captcha layout as final fields on one object rooted at a
 * LinearLayout: three text views, a GridPasswordView and a title bar. The inflate overloads
 * inflate that layout and call bind, which finds the five children by ID in order and passes them
 * to the private constructor. If any is absent, bind throws NullPointerException naming the first
 * one missing. getRoot returns the same view bind received.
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
import com.fentalor.stock.views.GridPasswordView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityCaptchaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView captchaSendToText;

    @NonNull
    public final GridPasswordView gridPasswordView;

    @NonNull
    public final TextView phoneNumberText;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores the references as given without checks; bind guarantees none is null.
     */
    private ActivityCaptchaBinding(@NonNull final LinearLayout rootLayout, @NonNull final TextView captchaSendToText,
                                   @NonNull final GridPasswordView gridPasswordView, @NonNull final TextView phoneNumberText,
                                   @NonNull final TextView resendText, @NonNull final TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.captchaSendToText = captchaSendToText;
        this.gridPasswordView = gridPasswordView;
        this.phoneNumberText = phoneNumberText;
        this.resendText = resendText;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityCaptchaBinding bind(@NonNull final View view) {
        // Carries the ID of the current lookup so the exception names the view that failed.
        int viewId;

        viewId = R.id.captcha_send_to_tv;
        final TextView captchaSendToText = view.findViewById(R.id.captcha_send_to_tv);
        if (captchaSendToText != null) {
            viewId = R.id.grid_password_view;
            final GridPasswordView gridPasswordView = view.findViewById(R.id.grid_password_view);

            if (gridPasswordView != null) {
                viewId = R.id.phone_number_tv;
                final TextView phoneNumberText = view.findViewById(R.id.phone_number_tv);

                if (phoneNumberText != null) {
                    viewId = R.id.resend_tv;
                    final TextView resendText = view.findViewById(R.id.resend_tv);

                    if (resendText != null) {
                        viewId = R.id.title_bar;
                        final TitleBar titleBar = view.findViewById(R.id.title_bar);

                        if (titleBar != null) {
                            // The bound view itself must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new ActivityCaptchaBinding((LinearLayout) view, captchaSendToText, gridPasswordView, phoneNumberText,
                                    resendText, titleBar);
                        }
                    }
                }
            }
        }

        // Example: with resend_tv absent, captcha_send_to_tv, grid_password_view and
        // phone_number_tv are found, viewId is left at R.id.resend_tv and title_bar is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no container and does not attach the result.
        return ActivityCaptchaBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container,
                                                 final boolean attachToParent) {
        // The inflater does no attaching here; a given container only provides layout parameters.
        final View view = layoutInflater.inflate(R.layout.activity_captcha, container, false);

        // Passing true requires a non-null container, because addView is called on it directly.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityCaptchaBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
