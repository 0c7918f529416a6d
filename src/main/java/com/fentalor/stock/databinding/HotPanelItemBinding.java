/*
 * Binds the hot_panel_item layout, whose top-level view is a SqureFrameLayout, to typed fields for
 * its item container and four text views. inflate builds the view tree, and bind looks each child
 * up in a set order. bind then returns a filled instance or throws with the name of the first id
 * not found.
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
import com.fentalor.stock.module.quote.optional.views.SqureFrameLayout;

public final class HotPanelItemBinding implements ViewBinding {
    @NonNull
    private final SqureFrameLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView panelNameTv;

    @NonNull
    public final TextView rocTv;

    @NonNull
    public final TextView stockNameTv;

    @NonNull
    public final TextView stockPercentTv;

    private HotPanelItemBinding(@NonNull SqureFrameLayout rootView, @NonNull LinearLayout itemLayout,
            @NonNull TextView panelNameTv, @NonNull TextView rocTv, @NonNull TextView stockNameTv,
            @NonNull TextView stockPercentTv) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.panelNameTv = panelNameTv;
        this.rocTv = rocTv;
        this.stockNameTv = stockNameTv;
        this.stockPercentTv = stockPercentTv;
    }

    @Override
    @NonNull
    public SqureFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached item; the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotPanelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent's layout
        // params without adding it; attaching, if asked for, happens just after. With
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.hot_panel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotPanelItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Each id is set before its lookup so that a break leaves id naming the view that was
            // missing.
            id = R.id.ll_hot_panel_item;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.tv_panel_name;
            TextView panelNameTv = rootView.findViewById(id);
            if (panelNameTv == null) {
                break missingId;
            }

            id = R.id.tv_roc;
            TextView rocTv = rootView.findViewById(id);
            if (rocTv == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            TextView stockNameTv = rootView.findViewById(id);
            if (stockNameTv == null) {
                break missingId;
            }

            id = R.id.tv_stock_percent;
            TextView stockPercentTv = rootView.findViewById(id);
            if (stockPercentTv == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a SqureFrameLayout; any other view
            // throws ClassCastException even when all five children are found.
            return new HotPanelItemBinding((SqureFrameLayout) rootView, itemLayout, panelNameTv,
                    rocTv, stockNameTv, stockPercentTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
