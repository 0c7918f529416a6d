/*
 * Maps the finance_property_layout tree onto typed fields: a LinearLayout root with a divider,
 * four section layouts, three ImageViews and seven TextViews. inflate builds the tree and forwards
 * its root to bind. bind resolves all fifteen children by id in field order and stops at the first
 * absent one, throwing a NullPointerException that names its id. The binding is built only when
 * every lookup succeeds, so each public field is non-null once an instance exists.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FinancePropertyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget carrying R.id.divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout financeAmountLayout;

    @NonNull
    public final LinearLayout financeInterestLayout;

    @NonNull
    public final LinearLayout financeInterestDaysLayout;

    /**
     * The only RelativeLayout among the section layouts; the view under ll_finance_interest_rate
     * must be that type, or the typed assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout financeInterestRateLayout;

    /**
     * The three ImageViews come from ids mFQAImage_2, mFQAImage_3 and mFQAImage_4, and their field
     * numbers follow those ids.
     */
    @NonNull
    public final ImageView fqaImage2;

    @NonNull
    public final ImageView fqaImage3;

    @NonNull
    public final ImageView fqaImage4;

    /**
     * Amount and day count each have a value view and a separate unit view (mFinanceAmountValueTv
     * with mFinanceAmountUnitTv, mFinanceDayValueTv with mFinanceDayUnitTv), so number and unit
     * text are set independently.
     */
    @NonNull
    public final TextView financeAmountUnitText;

    @NonNull
    public final TextView financeAmountValueText;

    @NonNull
    public final TextView financeDayUnitText;

    @NonNull
    public final TextView financeDayValueText;

    /**
     * Interest rate value, interest value and rate are three distinct views, from ids
     * mFinanceInterestRateValueTv, mFinanceInterestValueTv and mFinanceRateTv.
     */
    @NonNull
    public final TextView financeInterestRateValueText;

    @NonNull
    public final TextView financeInterestValueText;

    @NonNull
    public final TextView financeRateText;

    private FinancePropertyLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull LinearLayout financeAmountLayout, @NonNull LinearLayout financeInterestLayout,
            @NonNull LinearLayout financeInterestDaysLayout,
            @NonNull RelativeLayout financeInterestRateLayout, @NonNull ImageView fqaImage2,
            @NonNull ImageView fqaImage3, @NonNull ImageView fqaImage4,
            @NonNull TextView financeAmountUnitText, @NonNull TextView financeAmountValueText,
            @NonNull TextView financeDayUnitText, @NonNull TextView financeDayValueText,
            @NonNull TextView financeInterestRateValueText,
            @NonNull TextView financeInterestValueText, @NonNull TextView financeRateText) {
        this.rootView = rootView;
        this.divider = divider;
        this.financeAmountLayout = financeAmountLayout;
        this.financeInterestLayout = financeInterestLayout;
        this.financeInterestDaysLayout = financeInterestDaysLayout;
        this.financeInterestRateLayout = financeInterestRateLayout;
        this.fqaImage2 = fqaImage2;
        this.fqaImage3 = fqaImage3;
        this.fqaImage4 = fqaImage4;
        this.financeAmountUnitText = financeAmountUnitText;
        this.financeAmountValueText = financeAmountValueText;
        this.financeDayUnitText = financeDayUnitText;
        this.financeDayValueText = financeDayValueText;
        this.financeInterestRateValueText = financeInterestRateValueText;
        this.financeInterestValueText = financeInterestValueText;
        this.financeRateText = financeRateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FinancePropertyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FinancePropertyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return this layout's own root, which bind casts to
        // LinearLayout; attachToParent true adds it below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.finance_property_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FinancePropertyLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Fifteen lookups run in field order: divider, the four ll_finance_ layouts, the three
        // mFQAImage_ views, then the seven text views. id is reassigned before each lookup. For
        // example, if ll_finance_interest_days is absent, the first three succeed and the message
        // names ll_finance_interest_days.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ll_finance_amount;
            LinearLayout financeAmountLayout = rootView.findViewById(id);
            if (financeAmountLayout == null) {
                break missingId;
            }

            id = R.id.ll_finance_interest;
            LinearLayout financeInterestLayout = rootView.findViewById(id);
            if (financeInterestLayout == null) {
                break missingId;
            }

            id = R.id.ll_finance_interest_days;
            LinearLayout financeInterestDaysLayout = rootView.findViewById(id);
            if (financeInterestDaysLayout == null) {
                break missingId;
            }

            id = R.id.ll_finance_interest_rate;
            RelativeLayout financeInterestRateLayout = rootView.findViewById(id);
            if (financeInterestRateLayout == null) {
                break missingId;
            }

            id = R.id.mFQAImage_2;
            ImageView fqaImage2 = rootView.findViewById(id);
            if (fqaImage2 == null) {
                break missingId;
            }

            id = R.id.mFQAImage_3;
            ImageView fqaImage3 = rootView.findViewById(id);
            if (fqaImage3 == null) {
                break missingId;
            }

            id = R.id.mFQAImage_4;
            ImageView fqaImage4 = rootView.findViewById(id);
            if (fqaImage4 == null) {
                break missingId;
            }

            // Seven TextView lookups follow in a row; all assign to TextView, so a view under one
            // of these ids having another view type would still fail only at the cast.
            id = R.id.mFinanceAmountUnitTv;
            TextView financeAmountUnitText = rootView.findViewById(id);
            if (financeAmountUnitText == null) {
                break missingId;
            }

            id = R.id.mFinanceAmountValueTv;
            TextView financeAmountValueText = rootView.findViewById(id);
            if (financeAmountValueText == null) {
                break missingId;
            }

            id = R.id.mFinanceDayUnitTv;
            TextView financeDayUnitText = rootView.findViewById(id);
            if (financeDayUnitText == null) {
                break missingId;
            }

            id = R.id.mFinanceDayValueTv;
            TextView financeDayValueText = rootView.findViewById(id);
            if (financeDayValueText == null) {
                break missingId;
            }

            id = R.id.mFinanceInterestRateValueTv;
            TextView financeInterestRateValueText = rootView.findViewById(id);
            if (financeInterestRateValueText == null) {
                break missingId;
            }

            id = R.id.mFinanceInterestValueTv;
            TextView financeInterestValueText = rootView.findViewById(id);
            if (financeInterestValueText == null) {
                break missingId;
            }

            id = R.id.mFinanceRateTv;
            TextView financeRateText = rootView.findViewById(id);
            if (financeRateText == null) {
                break missingId;
            }

            // Sixteen arguments, root first, in the constructor's parameter order; neighbours of
            // the same type, such as the three ImageViews or the seven TextViews, would compile if
            // swapped but bind the wrong views.
            return new FinancePropertyLayoutBinding((LinearLayout) rootView, divider,
                    financeAmountLayout, financeInterestLayout, financeInterestDaysLayout,
                    financeInterestRateLayout, fqaImage2, fqaImage3, fqaImage4,
                    financeAmountUnitText, financeAmountValueText, financeDayUnitText,
                    financeDayValueText, financeInterestRateValueText, financeInterestValueText,
                    financeRateText);
        }
        // Only reached after a break, with id holding the failed lookup's id; getResourceName
        // renders it as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
