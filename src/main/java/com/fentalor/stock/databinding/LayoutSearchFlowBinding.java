/*
 * Wraps the layout_search_flow layout, whose root is itself a StockFlowLayout with no required
 * children, so the binding holds only that one view. bind does no id lookups: it casts the given
 * view and stores it twice, as the public flowLayout and as the private root returned by getRoot.
 * The inflate overloads inflate the layout and pass its root to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.view.StockFlowLayout;

public final class LayoutSearchFlowBinding implements ViewBinding {

    @NonNull
    public final StockFlowLayout flowLayout;

    @NonNull
    private final StockFlowLayout rootView;

    private LayoutSearchFlowBinding(@NonNull StockFlowLayout rootView, @NonNull StockFlowLayout flowLayout) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
    }

    @Override
    @NonNull
    public StockFlowLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchFlowBinding bind(@NonNull View view) {
        // Only a null view reaches the exception below; a non-null view of another type fails at
        // the cast with ClassCastException.
        if (view != null) {
            StockFlowLayout stockFlowLayout = (StockFlowLayout) view;
            return new LayoutSearchFlowBinding(stockFlowLayout, stockFlowLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutSearchFlowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchFlowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so bind receives the
        // StockFlowLayout root and not the parent.
        View inflate = layoutInflater.inflate(R.layout.layout_search_flow, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
