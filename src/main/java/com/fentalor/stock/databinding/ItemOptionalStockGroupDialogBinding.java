/*
 * Binds the item_optional_stock_group_dialog layout. bind looks up container, tv_count and tv_name
 * in that order and passes them, with the root, to the private constructor. If a lookup fails, it
 * throws naming the first missing id. The root must be a FrameLayout and is exposed both through
 * getRoot and as rootFrame, which hold the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptionalStockGroupDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView name;

    private ItemOptionalStockGroupDialogBinding(@NonNull FrameLayout rootView,
                                                @NonNull LinearLayout container,
                                                @NonNull FrameLayout rootFrame,
                                                @NonNull TextView count,
                                                @NonNull TextView name) {
        this.rootView = rootView;
        this.container = container;
        this.rootFrame = rootFrame;
        this.count = count;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionalStockGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned root is the layout's own view. addView runs only
     * when asked and then needs a non-null parent.
     */
    @NonNull
    public static ItemOptionalStockGroupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_optional_stock_group_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionalStockGroupDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container != null) {
                // This cast runs only after container was found. With a non-FrameLayout root and
                // no container, the missing-view NullPointerException is thrown instead of a
                // ClassCastException.
                FrameLayout rootFrame = (FrameLayout) rootView;
                id = R.id.tv_count;
                TextView count = rootView.findViewById(id);
                if (count != null) {
                    id = R.id.tv_name;
                    TextView name = rootView.findViewById(id);
                    if (name != null) {
                        return new ItemOptionalStockGroupDialogBinding((FrameLayout) rootView, container, rootFrame, count, name);
                    }
                }
            }
        }
        // id holds the id of the lookup that returned null. For example, with container and
        // tv_count present but tv_name absent, it is R.id.tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
