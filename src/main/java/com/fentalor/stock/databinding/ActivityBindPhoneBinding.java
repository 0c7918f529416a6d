/*
 * Collects the next button, the PhoneInputView and the title bar from the activity_bind_phone
 * layout into one object whose root is a LinearLayout. Either inflate overload inflates the layout
 * and passes the result to bind, which finds the three children in order and builds the instance.
 * getRoot returns the view given to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final PhoneInputView phoneInput;

    @NonNull
    public final TitleBar titleBar;

    private ActivityBindPhoneBinding(
            @NonNull final LinearLayout rootLayout,
            @NonNull final Button nextButton,
            @NonNull final PhoneInputView phoneInput,
            @NonNull final TitleBar titleBar
    ) {
        this.rootLayout = rootLayout;
        this.nextButton = nextButton;
        this.phoneInput = phoneInput;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull final View view) {
        // Tracks the ID being looked up so the exception below names the first view that was not
        // found. With phone_et absent, the message reports phone_et and title_bar is never
        // searched.
        int viewId;

        viewId = R.id.next_btn;
        final Button nextButton = view.findViewById(R.id.next_btn);
        if (nextButton != null) {
            viewId = R.id.phone_et;
            final PhoneInputView phoneInput = view.findViewById(R.id.phone_et);

            if (phoneInput != null) {
                viewId = R.id.title_bar;
                final TitleBar titleBar = view.findViewById(R.id.title_bar);

                if (titleBar != null) {
                    // Throws ClassCastException if the bound view itself is not a LinearLayout.
                    return new ActivityBindPhoneBinding((LinearLayout) view, nextButton, phoneInput, titleBar);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return ActivityBindPhoneBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container, final boolean attachToParent) {
        // Inflated without attaching, so a supplied container contributes only layout parameters.
        final View view = layoutInflater.inflate(R.layout.activity_bind_phone, container, false);

        // Passing true with a null container fails at addView.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityBindPhoneBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
