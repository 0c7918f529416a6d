/*
 * Binds the item_optional_stock_group layout. inflate builds the view tree, and bind requires a
 * FrameLayout root and a TextView with id tv_name beneath it, keeping both. The root is stored
 * twice: as rootView for getRoot and as the public rootFrame field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptionalStockGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView name;

    private ItemOptionalStockGroupBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout rootFrame,
                                          @NonNull TextView name) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionalStockGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater. With attachToParent true, it must be
     * non-null.
     */
    @NonNull
    public static ItemOptionalStockGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_optional_stock_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionalStockGroupBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout fails with a
        // ClassCastException even when tv_name exists. rootFrame and rootView end up as the same
        // object.
        FrameLayout rootFrame = (FrameLayout) rootView;
        int id;
        missingId:
        {
            id = R.id.tv_name;
            TextView name = rootView.findViewById(id);
            if (name != null) {
                return new ItemOptionalStockGroupBinding((FrameLayout) rootView, rootFrame, name);
            }
        }
        // Reached only when tv_name is missing; id still holds R.id.tv_name, so the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
