/*
 * Binds the layout_stock_event layout, whose root view is a StockEventView, offering it both as
 * the stockEventView field and through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.stockdetail.StockEventView;

import java.util.Objects;

public final class LayoutStockEventBinding implements ViewBinding {
    @NonNull
    private final StockEventView rootView;
    @NonNull
    public final StockEventView stockEventView;

    private LayoutStockEventBinding(@NonNull StockEventView rootView2, @NonNull StockEventView stockEventView2) {
        this.rootView = rootView2;
        this.stockEventView = stockEventView2;
    }

    @NonNull
    public static LayoutStockEventBinding bind(@NonNull View rootView2) {
        Objects.requireNonNull(rootView2, "rootView");
        // No children are searched; the root is cast to StockEventView and that one reference
        // fills both fields, so a null root gives NullPointerException from the check above and a
        // root of any other class gives ClassCastException.
        StockEventView stockEventView2 = (StockEventView) rootView2;
        return new LayoutStockEventBinding((StockEventView) rootView2, stockEventView2);
    }

    @NonNull
    public static LayoutStockEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false here means parent, if given, only supplies layout params; attaching, when
        // requested, is done by addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_stock_event, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StockEventView getRoot() {
        return this.rootView;
    }
}
