/*
 * Maps layout_company_valuation onto 24 typed, non-null view references under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind looks up each child by id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. The fields are final and set once in the private constructor, so a binding never holds a
 * partial set of views. Callers read the text views, radio buttons, StateLayout and
 * CompanyValuationView directly from the returned object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.CompanyValuationView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatRadioButton;
import com.brirotix.support.skin.widget.SkinCompatRadioGroup;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutCompanyValuationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkinCompatTextView companyValuationTv;

    /**
     * Held as a plain View, so bind looks it up without a cast and accepts any view type under
     * legend_1.
     */
    @NonNull
    public final View legend1;

    @NonNull
    public final SkinCompatTextView legend21;

    @NonNull
    public final SkinCompatTextView legend22;

    @NonNull
    public final SkinCompatTextView legend23;

    @NonNull
    public final SkinCompatTextView legend24;

    @NonNull
    public final SkinCompatTextView legend3;

    @NonNull
    public final SkinCompatTextView tvCurrencyValuation;

    @NonNull
    public final SkinCompatTextView tvCurrencyValuationLabel;

    @NonNull
    public final SkinCompatTextView tvHistoryMean;

    @NonNull
    public final SkinCompatTextView tvHistoryMeanLabel;

    @NonNull
    public final SkinCompatTextView tvHistoryMeanTips;

    @NonNull
    public final SkinCompatTextView tvLegend1;

    @NonNull
    public final SkinCompatTextView tvLegend2;

    @NonNull
    public final SkinCompatTextView tvLegend3;

    @NonNull
    public final SkinCompatTextView tvUpdateTime;

    @NonNull
    public final SkinCompatTextView tvValuationRationalLabel;

    @NonNull
    public final SkinCompatTextView tvValuationRationalValue;

    /**
     * The group and the three buttons after it are bound as separate fields. This class sets no
     * checked state and no listener on any of them.
     */
    @NonNull
    public final SkinCompatRadioGroup valuationRadioGroup;

    @NonNull
    public final SkinCompatRadioButton valuationRadioPb;

    @NonNull
    public final SkinCompatRadioButton valuationRadioPe;

    @NonNull
    public final SkinCompatRadioButton valuationRadioPs;

    /**
     * Typed as the project's own StateLayout and CompanyValuationView. A view of another class
     * under these ids fails the cast in bind with ClassCastException.
     */
    @NonNull
    public final StateLayout valuationStateLayout;

    @NonNull
    public final CompanyValuationView valuationView;

    /**
     * Parameters come in the same order bind looks the views up, which is alphabetical by id.
     * Adding a view means adding a field, a parameter here, a lookup in bind and an argument in
     * the constructor call, all kept in that order.
     */
    private LayoutCompanyValuationBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkinCompatTextView companyValuationTv, @NonNull View legend1,
            @NonNull SkinCompatTextView legend21, @NonNull SkinCompatTextView legend22,
            @NonNull SkinCompatTextView legend23, @NonNull SkinCompatTextView legend24,
            @NonNull SkinCompatTextView legend3, @NonNull SkinCompatTextView tvCurrencyValuation,
            @NonNull SkinCompatTextView tvCurrencyValuationLabel, @NonNull SkinCompatTextView tvHistoryMean,
            @NonNull SkinCompatTextView tvHistoryMeanLabel, @NonNull SkinCompatTextView tvHistoryMeanTips,
            @NonNull SkinCompatTextView tvLegend1, @NonNull SkinCompatTextView tvLegend2,
            @NonNull SkinCompatTextView tvLegend3, @NonNull SkinCompatTextView tvUpdateTime,
            @NonNull SkinCompatTextView tvValuationRationalLabel,
            @NonNull SkinCompatTextView tvValuationRationalValue,
            @NonNull SkinCompatRadioGroup valuationRadioGroup, @NonNull SkinCompatRadioButton valuationRadioPb,
            @NonNull SkinCompatRadioButton valuationRadioPe, @NonNull SkinCompatRadioButton valuationRadioPs,
            @NonNull StateLayout valuationStateLayout, @NonNull CompanyValuationView valuationView) {
        this.rootView = rootView;
        this.companyValuationTv = companyValuationTv;
        this.legend1 = legend1;
        this.legend21 = legend21;
        this.legend22 = legend22;
        this.legend23 = legend23;
        this.legend24 = legend24;
        this.legend3 = legend3;
        this.tvCurrencyValuation = tvCurrencyValuation;
        this.tvCurrencyValuationLabel = tvCurrencyValuationLabel;
        this.tvHistoryMean = tvHistoryMean;
        this.tvHistoryMeanLabel = tvHistoryMeanLabel;
        this.tvHistoryMeanTips = tvHistoryMeanTips;
        this.tvLegend1 = tvLegend1;
        this.tvLegend2 = tvLegend2;
        this.tvLegend3 = tvLegend3;
        this.tvUpdateTime = tvUpdateTime;
        this.tvValuationRationalLabel = tvValuationRationalLabel;
        this.tvValuationRationalValue = tvValuationRationalValue;
        this.valuationRadioGroup = valuationRadioGroup;
        this.valuationRadioPb = valuationRadioPb;
        this.valuationRadioPe = valuationRadioPe;
        this.valuationRadioPs = valuationRadioPs;
        this.valuationStateLayout = valuationStateLayout;
        this.valuationView = valuationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received. When inflate was called without
        // attaching, this is the view the caller must add to a hierarchy.
        return rootView;
    }

    @NonNull
    public static LayoutCompanyValuationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root receives no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCompanyValuationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than the
        // parent. Any attaching is done by hand just below.
        View root = inflater.inflate(R.layout.layout_company_valuation, parent, false);
        // parent must be non-null whenever attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. A missing id therefore throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutCompanyValuationBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.company_valuation_tv;
            // findViewById checks rootView itself and then its descendants, returning the first
            // view whose id matches.
            SkinCompatTextView companyValuationTv = (SkinCompatTextView) rootView.findViewById(id);
            if (companyValuationTv == null) {
                break missingId;
            }

            id = R.id.legend_1;
            View legend1 = rootView.findViewById(id);
            if (legend1 == null) {
                break missingId;
            }

            // The four legend_2 views are checked in suffix order 1 to 4. If legend_2_2 and
            // legend_2_4 were both missing, the message would name legend_2_2 only.
            id = R.id.legend_2_1;
            SkinCompatTextView legend21 = (SkinCompatTextView) rootView.findViewById(id);
            if (legend21 == null) {
                break missingId;
            }

            id = R.id.legend_2_2;
            SkinCompatTextView legend22 = (SkinCompatTextView) rootView.findViewById(id);
            if (legend22 == null) {
                break missingId;
            }

            id = R.id.legend_2_3;
            SkinCompatTextView legend23 = (SkinCompatTextView) rootView.findViewById(id);
            if (legend23 == null) {
                break missingId;
            }

            id = R.id.legend_2_4;
            SkinCompatTextView legend24 = (SkinCompatTextView) rootView.findViewById(id);
            if (legend24 == null) {
                break missingId;
            }

            id = R.id.legend_3;
            SkinCompatTextView legend3 = (SkinCompatTextView) rootView.findViewById(id);
            if (legend3 == null) {
                break missingId;
            }

            id = R.id.tv_currency_valuation;
            SkinCompatTextView tvCurrencyValuation = (SkinCompatTextView) rootView.findViewById(id);
            if (tvCurrencyValuation == null) {
                break missingId;
            }

            id = R.id.tv_currency_valuation_label;
            SkinCompatTextView tvCurrencyValuationLabel = (SkinCompatTextView) rootView.findViewById(id);
            if (tvCurrencyValuationLabel == null) {
                break missingId;
            }

            id = R.id.tv_history_mean;
            SkinCompatTextView tvHistoryMean = (SkinCompatTextView) rootView.findViewById(id);
            if (tvHistoryMean == null) {
                break missingId;
            }

            id = R.id.tv_history_mean_label;
            SkinCompatTextView tvHistoryMeanLabel = (SkinCompatTextView) rootView.findViewById(id);
            if (tvHistoryMeanLabel == null) {
                break missingId;
            }

            id = R.id.tv_history_mean_tips;
            SkinCompatTextView tvHistoryMeanTips = (SkinCompatTextView) rootView.findViewById(id);
            if (tvHistoryMeanTips == null) {
                break missingId;
            }

            id = R.id.tv_legend_1;
            SkinCompatTextView tvLegend1 = (SkinCompatTextView) rootView.findViewById(id);
            if (tvLegend1 == null) {
                break missingId;
            }

            id = R.id.tv_legend_2;
            SkinCompatTextView tvLegend2 = (SkinCompatTextView) rootView.findViewById(id);
            if (tvLegend2 == null) {
                break missingId;
            }

            id = R.id.tv_legend_3;
            SkinCompatTextView tvLegend3 = (SkinCompatTextView) rootView.findViewById(id);
            if (tvLegend3 == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            SkinCompatTextView tvUpdateTime = (SkinCompatTextView) rootView.findViewById(id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            id = R.id.tv_valuation_rational_label;
            SkinCompatTextView tvValuationRationalLabel = (SkinCompatTextView) rootView.findViewById(id);
            if (tvValuationRationalLabel == null) {
                break missingId;
            }

            id = R.id.tv_valuation_rational_value;
            SkinCompatTextView tvValuationRationalValue = (SkinCompatTextView) rootView.findViewById(id);
            if (tvValuationRationalValue == null) {
                break missingId;
            }

            // The group is looked up before its buttons. Each lookup searches the whole tree from
            // rootView, so the buttons are found even when they sit inside the group.
            id = R.id.valuation_radio_group;
            SkinCompatRadioGroup valuationRadioGroup = (SkinCompatRadioGroup) rootView.findViewById(id);
            if (valuationRadioGroup == null) {
                break missingId;
            }

            id = R.id.valuation_radio_pb;
            SkinCompatRadioButton valuationRadioPb = (SkinCompatRadioButton) rootView.findViewById(id);
            if (valuationRadioPb == null) {
                break missingId;
            }

            id = R.id.valuation_radio_pe;
            SkinCompatRadioButton valuationRadioPe = (SkinCompatRadioButton) rootView.findViewById(id);
            if (valuationRadioPe == null) {
                break missingId;
            }

            id = R.id.valuation_radio_ps;
            SkinCompatRadioButton valuationRadioPs = (SkinCompatRadioButton) rootView.findViewById(id);
            if (valuationRadioPs == null) {
                break missingId;
            }

            id = R.id.valuation_state_layout;
            StateLayout valuationStateLayout = (StateLayout) rootView.findViewById(id);
            if (valuationStateLayout == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all 24 views were found
            // non-null.
            id = R.id.valuation_view;
            CompanyValuationView valuationView = (CompanyValuationView) rootView.findViewById(id);
            if (valuationView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, whether it was inflated here or
            // passed straight to bind; otherwise ClassCastException is thrown.
            return new LayoutCompanyValuationBinding((ConstraintLayout) rootView, companyValuationTv, legend1,
                    legend21, legend22, legend23, legend24, legend3, tvCurrencyValuation, tvCurrencyValuationLabel,
                    tvHistoryMean, tvHistoryMeanLabel, tvHistoryMeanTips, tvLegend1, tvLegend2, tvLegend3, tvUpdateTime,
                    tvValuationRationalLabel, tvValuationRationalValue, valuationRadioGroup, valuationRadioPb,
                    valuationRadioPe, valuationRadioPs, valuationStateLayout, valuationView);
        }
        // getResourceName turns the int id into its package:type/entry name, so a missing
        // valuation_view is reported by a name ending in id/valuation_view rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind before any binding is created, so callers never receive one
        // with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
