/*
 * Binds the layout_stock_info2 layout, a LinearLayout root containing a StockItem2, a
 * WarrantSelectedView, a divider View and a TextView, and exposes them as fields alongside the
 * root, which appears both as rootLayout and through getRoot. bind casts the root first, then
 * looks the four children up in order and throws naming the first absent id. inflate creates the
 * view unattached, adds it to the parent on request and delegates to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.warrant.view.StockItem2;
import com.fentalor.stock.module.quote.warrant.view.WarrantSelectedView;

public final class LayoutStockInfo2Binding implements ViewBinding {
    @NonNull
    public final StockItem2 layoutStockInfo;
    @NonNull
    public final WarrantSelectedView layoutWarrantInfo;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View vDivider;
    @NonNull
    public final TextView warrantSearchTv;

    private LayoutStockInfo2Binding(@NonNull LinearLayout rootView2, @NonNull LinearLayout rootLayout2, @NonNull StockItem2 layoutStockInfo2, @NonNull WarrantSelectedView layoutWarrantInfo2, @NonNull View vDivider2, @NonNull TextView warrantSearchTv2) {
        this.rootView = rootView2;
        this.rootLayout = rootLayout2;
        this.layoutStockInfo = layoutStockInfo2;
        this.layoutWarrantInfo = layoutWarrantInfo2;
        this.vDivider = vDivider2;
        this.warrantSearchTv = warrantSearchTv2;
    }

    @NonNull
    public static LayoutStockInfo2Binding bind(@NonNull View rootView2) {
        // Casting the root before any lookup means a root that is not a LinearLayout throws
        // ClassCastException at once, even when children are also missing.
        LinearLayout rootLayout2 = (LinearLayout) rootView2;
        // i names the id currently sought; if layout_stock_info and layout_warrant_info are found
        // but v_divider is not, i holds R.id.v_divider when the throw below runs.
        int i = R.id.layout_stock_info;
        StockItem2 layoutStockInfo2 = (StockItem2) rootView2.findViewById(R.id.layout_stock_info);
        if (layoutStockInfo2 != null) {
            i = R.id.layout_warrant_info;
            WarrantSelectedView layoutWarrantInfo2 = (WarrantSelectedView) rootView2.findViewById(R.id.layout_warrant_info);
            if (layoutWarrantInfo2 != null) {
                i = R.id.v_divider;
                View vDivider2 = rootView2.findViewById(R.id.v_divider);
                if (vDivider2 != null) {
                    i = R.id.warrant_search_tv;
                    TextView warrantSearchTv2 = (TextView) rootView2.findViewById(R.id.warrant_search_tv);
                    if (warrantSearchTv2 != null) {
                        // The root is cast again here, so rootView and rootLayout hold the same
                        // LinearLayout.
                        return new LayoutStockInfo2Binding((LinearLayout) rootView2, rootLayout2, layoutStockInfo2, layoutWarrantInfo2, vDivider2, warrantSearchTv2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutStockInfo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockInfo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.layout_stock_info2, parent, false);
        // addView needs parent when attachToRoot is true; the one-argument inflate passes null and
        // false, so it never reaches this line.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that rootLayout holds, typed so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
