/*
 * Binds the stock-subscribe popup layout: it inflates R.layout.layout_pop_stock_subscribe or wraps
 * an existing view, then finds a RecyclerView and two text views by ID and keeps them as final
 * fields. Both inflate overloads finish in bind, so any missing ID is reported there as a
 * NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPopStockSubscribeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    private LayoutPopStockSubscribeBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView cancelText,
            @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPopStockSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopStockSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching is done by
        // hand below, so when attachToParent is true the parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.layout_pop_stock_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopStockSubscribeBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutPopStockSubscribeBinding((RelativeLayout) rootView, recyclerView,
                    cancelText, confirmText);
        }
        // id still holds the last ID tried, so if recycler_view is found but tv_cancel is not, the
        // message names tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
