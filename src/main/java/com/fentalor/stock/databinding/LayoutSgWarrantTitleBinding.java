/*
 * Wraps the inflated layout_sg_warrant_title layout and exposes its twenty child views as typed
 * final fields. Both inflate overloads end in bind. bind resolves every required child in a fixed
 * order and throws on the first one missing, naming it. Otherwise it hands all the views to the
 * private constructor. The binding keeps only view references and no other state. Several IDs it
 * requires, such as amount_tv, change_tv, name_tv, hvs_title_scrollview and title_container, are
 * also required by LayoutSgRankTitleDlcsBinding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView;

public final class LayoutSgWarrantTitleBinding implements ViewBinding {
    /**
     * The LinearLayout root, kept private and returned by getRoot; bind casts the passed view to
     * this type, so a root of any other type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView amountTv;

    @NonNull
    public final AppCompatTextView askVolumeTv;

    @NonNull
    public final AppCompatTextView bidVolumeTv;

    @NonNull
    public final AppCompatTextView changeTv;

    @NonNull
    public final AppCompatTextView conversionRatioTv;

    @NonNull
    public final AppCompatTextView deltaTv;

    @NonNull
    public final AppCompatTextView effectiveLeverageTv;

    @NonNull
    public final AppCompatTextView exercisePriceTv;

    @NonNull
    public final AppCompatTextView expiryDateTv;

    /**
     * The only scroll view among the children, typed as LinkHorizontalScrollView; bind requires it
     * like the text fields.
     */
    @NonNull
    public final LinkHorizontalScrollView hvsTitleScrollview;

    @NonNull
    public final AppCompatTextView impliedVolatilityTv;

    @NonNull
    public final AppCompatTextView leverageRatioTv;

    @NonNull
    public final AppCompatTextView moneynessTv;

    /**
     * A plain TextView while the other text children are AppCompatTextView, so bind looks it up
     * with that wider type.
     */
    @NonNull
    public final TextView nameTv;

    @NonNull
    public final AppCompatTextView nowTv;

    @NonNull
    public final AppCompatTextView premiumTv;

    @NonNull
    public final AppCompatTextView rocTv;

    /**
     * Named without the Tv suffix but still an AppCompatTextView, looked up from R.id.status.
     */
    @NonNull
    public final AppCompatTextView status;

    /**
     * A LandTitleContainer child, found by R.id.title_container and required like every other
     * field.
     */
    @NonNull
    public final LandTitleContainer titleContainer;

    @NonNull
    public final AppCompatTextView volumeTv;

    /**
     * The parameter order follows the field order and the argument order in bind. Most arguments
     * share one view type, so a swapped pair would still compile; keep the three lists in step.
     */
    private LayoutSgWarrantTitleBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView amountTv, @NonNull AppCompatTextView askVolumeTv,
            @NonNull AppCompatTextView bidVolumeTv, @NonNull AppCompatTextView changeTv,
            @NonNull AppCompatTextView conversionRatioTv, @NonNull AppCompatTextView deltaTv,
            @NonNull AppCompatTextView effectiveLeverageTv,
            @NonNull AppCompatTextView exercisePriceTv, @NonNull AppCompatTextView expiryDateTv,
            @NonNull LinkHorizontalScrollView hvsTitleScrollview,
            @NonNull AppCompatTextView impliedVolatilityTv,
            @NonNull AppCompatTextView leverageRatioTv, @NonNull AppCompatTextView moneynessTv,
            @NonNull TextView nameTv, @NonNull AppCompatTextView nowTv,
            @NonNull AppCompatTextView premiumTv, @NonNull AppCompatTextView rocTv,
            @NonNull AppCompatTextView status, @NonNull LandTitleContainer titleContainer,
            @NonNull AppCompatTextView volumeTv) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.askVolumeTv = askVolumeTv;
        this.bidVolumeTv = bidVolumeTv;
        this.changeTv = changeTv;
        this.conversionRatioTv = conversionRatioTv;
        this.deltaTv = deltaTv;
        this.effectiveLeverageTv = effectiveLeverageTv;
        this.exercisePriceTv = exercisePriceTv;
        this.expiryDateTv = expiryDateTv;
        this.hvsTitleScrollview = hvsTitleScrollview;
        this.impliedVolatilityTv = impliedVolatilityTv;
        this.leverageRatioTv = leverageRatioTv;
        this.moneynessTv = moneynessTv;
        this.nameTv = nameTv;
        this.nowTv = nowTv;
        this.premiumTv = premiumTv;
        this.rocTv = rocTv;
        this.status = status;
        this.titleContainer = titleContainer;
        this.volumeTv = volumeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSgWarrantTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, so no container layout parameters are applied
        // and the caller must place getRoot into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSgWarrantTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only provides layout parameters;
        // attaching, if requested, happens once through the addView call below.
        View root = inflater.inflate(R.layout.layout_sg_warrant_title, parent, false);
        // If attachToParent is true, parent has to be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSgWarrantTitleBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the failing ID is still available for the error
        // message after a break.
        int id;
        // Each lookup sets id before calling findViewById on the root and its descendants, and the
        // first null breaks out. If the first ten lookups succeed but implied_volatility_tv is
        // absent, id holds R.id.implied_volatility_tv, and leverage_ratio_tv onward are never
        // searched.
        missingId: {
            id = R.id.amount_tv;
            AppCompatTextView amountTv = rootView.findViewById(id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.ask_volume_tv;
            AppCompatTextView askVolumeTv = rootView.findViewById(id);
            if (askVolumeTv == null) {
                break missingId;
            }

            id = R.id.bid_volume_tv;
            AppCompatTextView bidVolumeTv = rootView.findViewById(id);
            if (bidVolumeTv == null) {
                break missingId;
            }

            id = R.id.change_tv;
            AppCompatTextView changeTv = rootView.findViewById(id);
            if (changeTv == null) {
                break missingId;
            }

            id = R.id.conversion_ratio_tv;
            AppCompatTextView conversionRatioTv = rootView.findViewById(id);
            if (conversionRatioTv == null) {
                break missingId;
            }

            id = R.id.delta_tv;
            AppCompatTextView deltaTv = rootView.findViewById(id);
            if (deltaTv == null) {
                break missingId;
            }

            id = R.id.effective_leverage_tv;
            AppCompatTextView effectiveLeverageTv = rootView.findViewById(id);
            if (effectiveLeverageTv == null) {
                break missingId;
            }

            id = R.id.exercise_price_tv;
            AppCompatTextView exercisePriceTv = rootView.findViewById(id);
            if (exercisePriceTv == null) {
                break missingId;
            }

            id = R.id.expiry_date_tv;
            AppCompatTextView expiryDateTv = rootView.findViewById(id);
            if (expiryDateTv == null) {
                break missingId;
            }

            id = R.id.hvs_title_scrollview;
            LinkHorizontalScrollView hvsTitleScrollview = rootView.findViewById(id);
            if (hvsTitleScrollview == null) {
                break missingId;
            }

            id = R.id.implied_volatility_tv;
            AppCompatTextView impliedVolatilityTv = rootView.findViewById(id);
            if (impliedVolatilityTv == null) {
                break missingId;
            }

            id = R.id.leverage_ratio_tv;
            AppCompatTextView leverageRatioTv = rootView.findViewById(id);
            if (leverageRatioTv == null) {
                break missingId;
            }

            id = R.id.moneyness_tv;
            AppCompatTextView moneynessTv = rootView.findViewById(id);
            if (moneynessTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.now_tv;
            AppCompatTextView nowTv = rootView.findViewById(id);
            if (nowTv == null) {
                break missingId;
            }

            id = R.id.premium_tv;
            AppCompatTextView premiumTv = rootView.findViewById(id);
            if (premiumTv == null) {
                break missingId;
            }

            id = R.id.roc_tv;
            AppCompatTextView rocTv = rootView.findViewById(id);
            if (rocTv == null) {
                break missingId;
            }

            id = R.id.status;
            AppCompatTextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = R.id.title_container;
            LandTitleContainer titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.volume_tv;
            AppCompatTextView volumeTv = rootView.findViewById(id);
            if (volumeTv == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned views; the cast throws
            // ClassCastException if the root itself is not a LinearLayout.
            return new LayoutSgWarrantTitleBinding((LinearLayout) rootView, amountTv,
                    askVolumeTv, bidVolumeTv, changeTv, conversionRatioTv, deltaTv,
                    effectiveLeverageTv, exercisePriceTv, expiryDateTv, hvsTitleScrollview,
                    impliedVolatilityTv, leverageRatioTv, moneynessTv, nameTv, nowTv, premiumTv,
                    rocTv, status, titleContainer, volumeTv);
        }
        // Resolves the ID left in id to its resource name, so the NullPointerException says which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
