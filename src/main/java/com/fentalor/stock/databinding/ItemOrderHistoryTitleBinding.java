/*
 * Wraps the item_order_history_title layout with no bound children. The binding only keeps the
 * root, cast to LinearLayout, for getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOrderHistoryTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemOrderHistoryTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_* attributes on the root element are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_history_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHistoryTitleBinding bind(@NonNull View rootView) {
        // The cast below lets null through, so without this guard the binding would hold null and
        // getRoot would return it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemOrderHistoryTitleBinding((LinearLayout) rootView);
    }
}
