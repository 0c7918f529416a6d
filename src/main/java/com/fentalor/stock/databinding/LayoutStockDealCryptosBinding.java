/*
 * Wraps the layout_stock_deal_cryptos layout, whose root must itself be a StockDealView, so
 * callers get that view typed without casting. Both inflate overloads end in the three-argument
 * one, which inflates the resource unattached, optionally adds it to the parent, then hands it to
 * bind; bind only null-checks and casts, and looks up no child views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockDealView;

import java.util.Objects;

public final class LayoutStockDealCryptosBinding implements ViewBinding {
    @NonNull
    private final StockDealView rootView;

    private LayoutStockDealCryptosBinding(@NonNull StockDealView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutStockDealCryptosBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a non-null root of
        // another class fails on the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new LayoutStockDealCryptosBinding((StockDealView) rootView);
    }

    @NonNull
    public static LayoutStockDealCryptosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockDealCryptosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.layout_stock_deal_cryptos, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StockDealView getRoot() {
        return this.rootView;
    }
}
