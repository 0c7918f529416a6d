/*
 * Wraps fragment_deal_statics, whose LinearLayout root holds a TitleRadioGroup with price and
 * exchange radio buttons. It also holds three TextViews named spinnerDate, spinnerDirection and
 * spinnerPeriod, a divider and a FrameLayout content area. bind resolves each child by id in a
 * fixed order and builds the binding only when none is missing. inflate builds the tree and hands
 * it to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleRadioGroup;

public final class FragmentDealStaticsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TitleRadioGroup dealStaticsGroup;

    @NonNull
    public final View divider;

    @NonNull
    public final RadioButton exchangeRadio;

    @NonNull
    public final RadioButton priceRadio;

    @NonNull
    public final TextView spinnerDate;

    @NonNull
    public final TextView spinnerDirection;

    @NonNull
    public final TextView spinnerPeriod;

    /**
     * Private; bind is the only caller, and only after every lookup has passed.
     */
    private FragmentDealStaticsBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout contentFrame, @NonNull TitleRadioGroup dealStaticsGroup,
                                       @NonNull View divider, @NonNull RadioButton exchangeRadio, @NonNull RadioButton priceRadio,
                                       @NonNull TextView spinnerDate, @NonNull TextView spinnerDirection, @NonNull TextView spinnerPeriod) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.dealStaticsGroup = dealStaticsGroup;
        this.divider = divider;
        this.exchangeRadio = exchangeRadio;
        this.priceRadio = priceRadio;
        this.spinnerDate = spinnerDate;
        this.spinnerDirection = spinnerDirection;
        this.spinnerPeriod = spinnerPeriod;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDealStaticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDealStaticsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using the parent only for layout params. When attachToParent is true,
        // the attach step below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_deal_statics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDealStaticsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The block exits on the first null lookup with id set to it, and the lookups after that
        // are not performed.
        missingId: {
            // This is the app's own R.id.content from com.fentalor.stock.R, not
            // android.R.id.content.
            id = R.id.content;
            // findViewById's result is cast to the declared type on assignment. A view of another
            // class under this id throws ClassCastException rather than the missing-view error,
            // and the same holds for every lookup below.
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.deal_statics_group;
            // The group is resolved separately from its two radio buttons, so the layout must give
            // the group and each button their own ids.
            TitleRadioGroup dealStaticsGroup = rootView.findViewById(id);
            if (dealStaticsGroup == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.radio_exchange;
            RadioButton exchangeRadio = rootView.findViewById(id);
            if (exchangeRadio == null) {
                break missingId;
            }

            id = R.id.radio_price;
            RadioButton priceRadio = rootView.findViewById(id);
            if (priceRadio == null) {
                break missingId;
            }

            id = R.id.spinner_date;
            TextView spinnerDate = rootView.findViewById(id);
            if (spinnerDate == null) {
                break missingId;
            }

            id = R.id.spinner_direction;
            TextView spinnerDirection = rootView.findViewById(id);
            if (spinnerDirection == null) {
                break missingId;
            }

            id = R.id.spinner_period;
            TextView spinnerPeriod = rootView.findViewById(id);
            if (spinnerPeriod == null) {
                break missingId;
            }

            // The LinearLayout cast happens only here, after all eight lookups succeed.
            return new FragmentDealStaticsBinding((LinearLayout) rootView, contentFrame,
                    dealStaticsGroup, divider, exchangeRadio, priceRadio, spinnerDate,
                    spinnerDirection, spinnerPeriod);
        }
        // E.g. com.fentalor.stock:id/radio_price when that button is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
