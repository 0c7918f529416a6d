/*
 * Binds the ten text views of the item_warrant_type_selected layout, split into fields bound from
 * tv_ IDs and fields bound from value_ IDs. inflate adds the layout's content into the given
 * parent and binds from that parent, so the caller's group is the root. bind resolves all ten in a
 * fixed order and throws naming the first ID it cannot find, so callers never receive a partly
 * bound instance.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class ItemWarrantTypeSelectedBinding
implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AutoSizeAppCompatTextView actualLeverLabel;
    @NonNull
    public final AutoSizeAppCompatTextView callPriceLabel;
    @NonNull
    public final AutoSizeAppCompatTextView effectiveDateLabel;
    @NonNull
    public final AutoSizeAppCompatTextView exercisePriceLabel;
    @NonNull
    public final TextView warrantCodeLabel;
    @NonNull
    public final TextView warrantNameLabel;
    @NonNull
    public final AutoSizeAppCompatTextView valueActualLever;
    @NonNull
    public final AutoSizeAppCompatTextView valueCallPrice;
    @NonNull
    public final AutoSizeAppCompatTextView valueEffectiveDate;
    @NonNull
    public final AutoSizeAppCompatTextView valueExercisePrice;

    /**
     * Eight parameters share the type AutoSizeAppCompatTextView, so the compiler cannot catch two
     * of them passed in the wrong order; the call in bind must follow this exact list.
     */
    private ItemWarrantTypeSelectedBinding(@NonNull View rootView, @NonNull AutoSizeAppCompatTextView actualLeverLabel, @NonNull AutoSizeAppCompatTextView callPriceLabel, @NonNull AutoSizeAppCompatTextView effectiveDateLabel, @NonNull AutoSizeAppCompatTextView exercisePriceLabel, @NonNull TextView warrantCodeLabel, @NonNull TextView warrantNameLabel, @NonNull AutoSizeAppCompatTextView valueActualLever, @NonNull AutoSizeAppCompatTextView valueCallPrice, @NonNull AutoSizeAppCompatTextView valueEffectiveDate, @NonNull AutoSizeAppCompatTextView valueExercisePrice) {
        this.rootView = rootView;
        this.actualLeverLabel = actualLeverLabel;
        this.callPriceLabel = callPriceLabel;
        this.effectiveDateLabel = effectiveDateLabel;
        this.exercisePriceLabel = exercisePriceLabel;
        this.warrantCodeLabel = warrantCodeLabel;
        this.warrantNameLabel = warrantNameLabel;
        this.valueActualLever = valueActualLever;
        this.valueCallPrice = valueCallPrice;
        this.valueEffectiveDate = valueEffectiveDate;
        this.valueExercisePrice = valueExercisePrice;
    }

    @NonNull
    public static ItemWarrantTypeSelectedBinding bind(@NonNull View rootView) {
        // n holds the ID of each pending lookup; if value_call_price is missing, the first seven
        // resolve and n is R.id.value_call_price when the exception is thrown.
        int n = R.id.tv_actual_lever;
        // tv_actual_lever is also looked up by ItemWarrantTypeBinding; findViewById searches only
        // under the root it is called on, so each binding sees its own layout's view.
        AutoSizeAppCompatTextView actualLeverLabel = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_actual_lever);
        if (actualLeverLabel != null) {
            n = R.id.tv_call_price;
            AutoSizeAppCompatTextView callPriceLabel = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_call_price);
            if (callPriceLabel != null) {
                n = R.id.tv_effective_date;
                AutoSizeAppCompatTextView effectiveDateLabel = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_effective_date);
                if (effectiveDateLabel != null) {
                    n = R.id.tv_exercise_price;
                    AutoSizeAppCompatTextView exercisePriceLabel = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_exercise_price);
                    if (exercisePriceLabel != null) {
                        n = R.id.tv_warrant_code;
                        TextView warrantCodeLabel = (TextView)rootView.findViewById(R.id.tv_warrant_code);
                        if (warrantCodeLabel != null) {
                            n = R.id.tv_warrant_name;
                            TextView warrantNameLabel = (TextView)rootView.findViewById(R.id.tv_warrant_name);
                            if (warrantNameLabel != null) {
                                n = R.id.value_actual_lever;
                                AutoSizeAppCompatTextView valueActualLever = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.value_actual_lever);
                                if (valueActualLever != null) {
                                    n = R.id.value_call_price;
                                    AutoSizeAppCompatTextView valueCallPrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.value_call_price);
                                    if (valueCallPrice != null) {
                                        n = R.id.value_effective_date;
                                        AutoSizeAppCompatTextView valueEffectiveDate = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.value_effective_date);
                                        if (valueEffectiveDate != null) {
                                            n = R.id.value_exercise_price;
                                            AutoSizeAppCompatTextView valueExercisePrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.value_exercise_price);
                                            if (valueExercisePrice != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null.
                                                return new ItemWarrantTypeSelectedBinding(rootView, actualLeverLabel, callPriceLabel, effectiveDateLabel, exercisePriceLabel, warrantCodeLabel, warrantNameLabel, valueActualLever, valueCallPrice, valueEffectiveDate, valueExercisePrice);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here with n still naming it, and getResourceName turns that ID
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static ItemWarrantTypeSelectedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Required because the layout content is attached into parent and parent is then the root
        // bind searches.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root this inflate attaches the content to parent, so no separate view is
        // returned for binding.
        inflater.inflate(R.layout.item_warrant_type_selected, parent);
        return ItemWarrantTypeSelectedBinding.bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed to bind, which is the parent when the instance came from
        // inflate.
        return this.rootView;
    }
}
