/*
 * Binds the item_outstanding_ratio layout, whose root is an OutStandingRatioView and the only view
 * bound. bind casts the root and stores it as both rootView and ratioView, so the two always refer
 * to the same object. No child ids are looked up, so a missing-id error cannot happen here.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.warrant.view.OutStandingRatioView;

public final class ItemOutstandingRatioBinding implements ViewBinding {
    @NonNull
    private final OutStandingRatioView rootView;

    @NonNull
    public final OutStandingRatioView ratioView;

    private ItemOutstandingRatioBinding(@NonNull OutStandingRatioView rootView,
                                        @NonNull OutStandingRatioView ratioView) {
        this.rootView = rootView;
        this.ratioView = ratioView;
    }

    @Override
    @NonNull
    public OutStandingRatioView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOutstandingRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params, and attaching needs it to be non-null.
     */
    @NonNull
    public static ItemOutstandingRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_outstanding_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOutstandingRatioBinding bind(@NonNull View rootView) {
        // Rejects null up front. The cast below accepts null, which would leave getRoot and
        // ratioView returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the inflated root is any other view type.
        OutStandingRatioView ratioView = (OutStandingRatioView) rootView;

        return new ItemOutstandingRatioBinding((OutStandingRatioView) rootView, ratioView);
    }
}
