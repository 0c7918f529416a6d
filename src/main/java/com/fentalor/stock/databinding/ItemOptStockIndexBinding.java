/*
 * Binds the stock-index row layout, a RelativeLayout root with a plain View and a TextView, and
 * keeps them as final fields. Both inflate overloads end in bind, which checks the two IDs in
 * order and throws, naming the first one not found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptStockIndexBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View splitView;

    @NonNull
    public final TextView indexNameText;

    private ItemOptStockIndexBinding(@NonNull RelativeLayout root, @NonNull View splitView,
            @NonNull TextView indexNameText) {
        this.root = root;
        this.splitView = splitView;
        this.indexNameText = indexNameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptStockIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptStockIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent is used only for layout params; addView below attaches when asked, and a
        // null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.item_opt_stock_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptStockIndexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.split;
            // Looked up as a plain View, so any widget type with this ID is accepted.
            View splitView = rootView.findViewById(id);
            if (splitView == null) {
                break missingId;
            }

            id = R.id.tv_index_name;
            TextView indexNameText = rootView.findViewById(id);
            if (indexNameText == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded.
            return new ItemOptStockIndexBinding((RelativeLayout) rootView, splitView, indexNameText);
        }
        // id still holds the ID whose lookup failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
