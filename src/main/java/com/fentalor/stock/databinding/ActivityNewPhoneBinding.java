/*
 * Binds the activity_new_phone layout, whose LinearLayout root holds a captcha input, a confirm
 * button, a phone number input, a resend SMS text, a service layout and a title bar. An inflate
 * overload inflates the layout and passes the tree to bind. bind resolves the six ids one after
 * another and returns a binding only when all are found; otherwise it throws a
 * NullPointerException that names the first absent id. All fields are final and set once in the
 * private constructor.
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
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityNewPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AuthInputView captchaInput;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final PhoneInputView phoneNumberInput;

    @NonNull
    public final TextView resendSmsText;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final TitleBar titleBar;

    private ActivityNewPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull AuthInputView captchaInput, @NonNull Button confirmButton,
            @NonNull PhoneInputView phoneNumberInput, @NonNull TextView resendSmsText,
            @NonNull LinearLayout serviceLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.captchaInput = captchaInput;
        this.confirmButton = confirmButton;
        this.phoneNumberInput = phoneNumberInput;
        this.resendSmsText = resendSmsText;
        this.serviceLayout = serviceLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree whose root has no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching happens below so that the returned
        // view is the layout root bind expects.
        View root = inflater.inflate(R.layout.activity_new_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewPhoneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // captcha_et must resolve to an AuthInputView and phone_number_et to a PhoneInputView;
            // a view of another class under either id throws ClassCastException at assignment
            // instead of reaching the break.
            id = R.id.captcha_et;
            AuthInputView captchaInput = rootView.findViewById(id);
            if (captchaInput == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.phone_number_et;
            PhoneInputView phoneNumberInput = rootView.findViewById(id);
            if (phoneNumberInput == null) {
                break missingId;
            }

            id = R.id.resend_sms_tv;
            TextView resendSmsText = rootView.findViewById(id);
            if (resendSmsText == null) {
                break missingId;
            }

            id = R.id.service_layout;
            LinearLayout serviceLayout = rootView.findViewById(id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Constructor arguments follow the declared field order; the root is cast to
            // LinearLayout, so a layout with another root type fails here.
            return new ActivityNewPhoneBinding((LinearLayout) rootView, captchaInput, confirmButton,
                    phoneNumberInput, resendSmsText, serviceLayout, titleBar);
        }
        // getResourceName gives the full name in package:type/entry form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
