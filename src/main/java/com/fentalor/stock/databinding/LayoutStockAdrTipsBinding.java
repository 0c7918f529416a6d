/*
 * Gives screen code typed access to the layout_stock_adr_tips tree: one final field for each
 * required TextView, plus the ConstraintLayout root. Either inflate overload builds the tree and
 * passes it to bind. bind looks up four TextViews by id in a fixed order and throws on the first
 * one it cannot find. The root serves as both getRoot and container, so the two always refer to
 * the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutStockAdrTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the cast root twice instead of
     * looking up a child view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView adrChange;
    @NonNull
    public final TextView adrChangeRate;
    @NonNull
    public final TextView conversionPrice;
    @NonNull
    public final TextView conversionPriceLabel;

    private LayoutStockAdrTipsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout container, @NonNull TextView adrChange,
                                      @NonNull TextView adrChangeRate, @NonNull TextView conversionPrice,
                                      @NonNull TextView conversionPriceLabel) {
        this.rootView = rootView;
        this.container = container;
        this.adrChange = adrChange;
        this.adrChangeRate = adrChangeRate;
        this.conversionPrice = conversionPrice;
        this.conversionPriceLabel = conversionPriceLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static LayoutStockAdrTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStockAdrTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view. Attaching is done just below through addView, which is
        // also the only step that needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_stock_adr_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutStockAdrTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break the id still names the
        // first view that was not found. For example, if tv_adr_change is found but
        // tv_adr_change_rate is not, the block exits holding R.id.tv_adr_change_rate, and the two
        // later lookups never run.
        missingId: {
            id = R.id.tv_adr_change;
            TextView adrChange = rootView.findViewById(id);
            if (adrChange == null) {
                break missingId;
            }
            id = R.id.tv_adr_change_rate;
            TextView adrChangeRate = rootView.findViewById(id);
            if (adrChangeRate == null) {
                break missingId;
            }
            id = R.id.tv_conversion_price;
            TextView conversionPrice = rootView.findViewById(id);
            if (conversionPrice == null) {
                break missingId;
            }
            id = R.id.tv_conversion_price_label;
            TextView conversionPriceLabel = rootView.findViewById(id);
            if (conversionPriceLabel == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new LayoutStockAdrTipsBinding((ConstraintLayout) rootView, container, adrChange,
                    adrChangeRate, conversionPrice, conversionPriceLabel);
        }
        // Reached only through a break; it turns the numeric id into its resource name so the
        // exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
