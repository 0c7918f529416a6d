/*
 * Binds the layout_stock_gold_value layout, whose root is a GoldValueView, giving callers that
 * view as goldValueView and from getRoot; no child views are looked up.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.GoldValueView;

import java.util.Objects;

public final class LayoutStockGoldValueBinding implements ViewBinding {
    @NonNull
    public final GoldValueView goldValueView;
    @NonNull
    private final GoldValueView rootView;

    private LayoutStockGoldValueBinding(@NonNull GoldValueView rootView, @NonNull GoldValueView goldValueView2) {
        this.rootView = rootView;
        this.goldValueView = goldValueView2;
    }

    @NonNull
    public static LayoutStockGoldValueBinding bind(@NonNull View rootView2) {
        Objects.requireNonNull(rootView2, "rootView");
        // The single root reference is cast for both constructor arguments, so goldValueView and
        // rootView are the same object; a root that is not a GoldValueView fails here with
        // ClassCastException.
        GoldValueView goldValueView2 = (GoldValueView) rootView2;
        return new LayoutStockGoldValueBinding((GoldValueView) rootView2, goldValueView2);
    }

    @NonNull
    public static LayoutStockGoldValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockGoldValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The resource is always inflated unattached; with attachToRoot true, parent must be
        // non-null for addView below, and the returned binding still wraps the inflated view, not
        // the parent.
        View root = inflater.inflate(R.layout.layout_stock_gold_value, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public GoldValueView getRoot() {
        return this.rootView;
    }
}
