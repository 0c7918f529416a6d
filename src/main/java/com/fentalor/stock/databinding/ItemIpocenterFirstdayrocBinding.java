/*
 * Binds one item_ipocenter_firstdayroc layout to three text views under a ConstraintLayout root:
 * first_day_roc_tv, stock_code_tv and stock_name_tv. bind checks the three ids in that order and
 * builds the binding only when all are found; otherwise it throws with the first missing name.
 * Both inflate overloads end in bind, so the same checks apply however the layout was created.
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
import com.fentalor.stock.views.AutoSizeTextView;

public final class ItemIpocenterFirstdayrocBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstDayRocTv;

    /**
     * Here the code field, not the name field, is the AutoSizeTextView. The layout must put that
     * class or a subclass under stock_code_tv; a plain TextView there makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final AutoSizeTextView stockCodeTv;

    @NonNull
    public final TextView stockNameTv;

    private ItemIpocenterFirstdayrocBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstDayRocTv,
            @NonNull AutoSizeTextView stockCodeTv, @NonNull TextView stockNameTv) {
        this.rootView = rootView;
        this.firstDayRocTv = firstDayRocTv;
        this.stockCodeTv = stockCodeTv;
        this.stockNameTv = stockNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIpocenterFirstdayrocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, and the parent only supplies LayoutParams. A true
     * attachToParent adds the root afterwards and needs a non-null parent.
     */
    @NonNull
    public static ItemIpocenterFirstdayrocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ipocenter_firstdayroc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is first_day_roc_tv, then stock_code_tv, then stock_name_tv. If only
     * stock_name_tv is absent, the first two lookups succeed and the exception names
     * stock_name_tv.
     */
    @NonNull
    public static ItemIpocenterFirstdayrocBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.first_day_roc_tv;
            TextView firstDayRocTv = rootView.findViewById(id);
            if (firstDayRocTv == null) {
                break missingId;
            }

            id = R.id.stock_code_tv;
            AutoSizeTextView stockCodeTv = rootView.findViewById(id);
            if (stockCodeTv == null) {
                break missingId;
            }

            id = R.id.stock_name_tv;
            TextView stockNameTv = rootView.findViewById(id);
            if (stockNameTv == null) {
                break missingId;
            }

            return new ItemIpocenterFirstdayrocBinding((ConstraintLayout) rootView, firstDayRocTv, stockCodeTv,
                    stockNameTv);
        }
        // The id is turned into its resource name so the thrown message reads as a view name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
