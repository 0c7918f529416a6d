/*
 * Binds the layout_stock_flow layout, which is inflated straight into a caller-supplied parent
 * rather than under a new root, so the binding's root is that parent itself. Only the
 * parent-taking inflate exists: the layout's views become children of parent, and bind then finds
 * the YFlowLayout and the clear TextView beneath it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.view.YFlowLayout;

import java.util.Objects;

public final class LayoutStockFlowBinding implements ViewBinding {
    @NonNull
    public final YFlowLayout layoutFlow;
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvClear;

    private LayoutStockFlowBinding(@NonNull View rootView2, @NonNull YFlowLayout layoutFlow2, @NonNull TextView tvClear2) {
        this.rootView = rootView2;
        this.layoutFlow = layoutFlow2;
        this.tvClear = tvClear2;
    }

    @NonNull
    public static LayoutStockFlowBinding bind(@NonNull View rootView2) {
        // The lookups cover every view under rootView2, which after inflate is the whole parent,
        // not only the views this layout added; i tracks the id being sought so the throw below
        // can name it.
        int i = R.id.layout_flow;
        YFlowLayout layoutFlow2 = (YFlowLayout) rootView2.findViewById(R.id.layout_flow);
        if (layoutFlow2 != null) {
            i = R.id.tv_clear;
            TextView tvClear2 = (TextView) rootView2.findViewById(R.id.tv_clear);
            if (tvClear2 != null) {
                // The root is kept as a plain View with no cast, so any view class is accepted as
                // the root.
                return new LayoutStockFlowBinding(rootView2, layoutFlow2, tvClear2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutStockFlowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so parent, not the
        // inflated result, is what bind receives.
        inflater.inflate(R.layout.layout_stock_flow, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
