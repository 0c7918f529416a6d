/*
 * Binds a ConstraintLayout row with five required TextViews for amount, code, name, rate and stock
 * volume. bind resolves them in that order, keeping the ID of the current lookup so a failure can
 * name it, and builds the binding only when all five exist. Both inflate overloads create the row
 * detached and add it to parent2 only when attachToParent is true, then call bind.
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

public final class ItemRankByFlowsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvStockVol;

    private ItemRankByFlowsBinding(@NonNull ConstraintLayout rootView, 
                                   @NonNull TextView tvAmount, 
                                   @NonNull TextView tvCode, 
                                   @NonNull TextView tvName, 
                                   @NonNull TextView tvRate, 
                                   @NonNull TextView tvStockVol) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvCode = tvCode;
        this.tvName = tvName;
        this.tvRate = tvRate;
        this.tvStockVol = tvStockVol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRankByFlowsBinding bind(@NonNull View view) {
        // Each nested check stops at the first missing view: with tv_amount, tv_code and tv_name
        // found but tv_rate missing, i holds R.id.tv_rate when the exception is built and
        // tv_stock_vol is never searched.
        int i = R.id.tv_amount;
        TextView tvAmount = (TextView) view.findViewById(i);
        if (tvAmount != null) {
            i = R.id.tv_code;
            TextView tvCode = (TextView) view.findViewById(i);
            if (tvCode != null) {
                i = R.id.tv_name;
                TextView tvName = (TextView) view.findViewById(i);
                if (tvName != null) {
                    i = R.id.tv_rate;
                    TextView tvRate = (TextView) view.findViewById(i);
                    if (tvRate != null) {
                        i = R.id.tv_stock_vol;
                        TextView tvStockVol = (TextView) view.findViewById(i);
                        if (tvStockVol != null) {
                            // All five child arguments are TextViews, so the compiler would not
                            // catch a swapped order; the order here must match the constructor's
                            // parameters or references would land in the wrong fields.
                            return new ItemRankByFlowsBinding((ConstraintLayout) view, tvAmount, tvCode, tvName, 
                                    tvRate, tvStockVol);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemRankByFlowsBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload passes a null parent and false, producing a row that gets
        // no layout parameters from a parent and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankByFlowsBinding inflate(@NonNull LayoutInflater parent, 
                                                 @Nullable ViewGroup parent2, 
                                                 boolean attachToParent) {
        View inflate = parent.inflate(R.layout.item_rank_by_flows, parent2, false);
        if (attachToParent) {
            parent2.addView(inflate);
        }
        return bind(inflate);
    }
}
