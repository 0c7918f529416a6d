/*
 * Wraps the layout_stock_ah_tips tree in a holder with six required TextViews and the
 * ConstraintLayout root. Screen code can then fill these views in without repeated lookups. Both
 * inflate overloads create the tree and defer to bind, which checks each id in a fixed order and
 * fails on the first one absent. container and getRoot return the same object.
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

public final class LayoutStockAhTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView ahChange;
    @NonNull
    public final TextView ahChangeRate;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView ahPrice;
    @NonNull
    public final TextView ahType;
    /**
     * Bound to the view with id tv_preium, and premiumLabel to tv_preium_label, so look for those
     * ids, not premium, when matching fields to the layout.
     */
    @NonNull
    public final TextView premium;
    @NonNull
    public final TextView premiumLabel;

    private LayoutStockAhTipsBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView ahChange, @NonNull TextView ahChangeRate,
                                     @NonNull ConstraintLayout container,
                                     @NonNull TextView ahPrice, @NonNull TextView ahType,
                                     @NonNull TextView premium, @NonNull TextView premiumLabel) {
        this.rootView = rootView;
        this.ahChange = ahChange;
        this.ahChangeRate = ahChangeRate;
        this.container = container;
        this.ahPrice = ahPrice;
        this.ahType = ahType;
        this.premium = premium;
        this.premiumLabel = premiumLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout params, and the caller must attach it
     * itself.
     */
    @NonNull
    public static LayoutStockAhTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStockAhTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false so it only derives layout params from parent. Real
        // attachment happens through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.layout_stock_ah_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutStockAhTipsBinding bind(@NonNull View rootView) {
        int id;
        // The id variable always holds the lookup in progress. For example, if tv_ah_type is
        // absent, the three earlier views are found, the block exits with id equal to
        // R.id.tv_ah_type, and tv_preium is never searched.
        missingId: {
            id = R.id.tv_ah_change;
            TextView ahChange = rootView.findViewById(id);
            if (ahChange == null) {
                break missingId;
            }
            id = R.id.tv_ah_change_rate;
            TextView ahChangeRate = rootView.findViewById(id);
            if (ahChangeRate == null) {
                break missingId;
            }
            id = R.id.tv_ah_price;
            TextView ahPrice = rootView.findViewById(id);
            if (ahPrice == null) {
                break missingId;
            }
            id = R.id.tv_ah_type;
            TextView ahType = rootView.findViewById(id);
            if (ahType == null) {
                break missingId;
            }
            id = R.id.tv_preium;
            TextView preium = rootView.findViewById(id);
            if (preium == null) {
                break missingId;
            }
            id = R.id.tv_preium_label;
            TextView preiumLabel = rootView.findViewById(id);
            if (preiumLabel == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout; container therefore
            // aliases the root.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // container is passed third to match the constructor's parameter order, not the lookup
            // order, so a reorder here must follow the constructor.
            return new LayoutStockAhTipsBinding((ConstraintLayout) rootView, ahChange, ahChangeRate,
                    container, ahPrice, ahType, preium, preiumLabel);
        }
        // Only reachable through a break; it converts the failing id into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
