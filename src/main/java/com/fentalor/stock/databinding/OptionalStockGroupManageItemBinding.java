/*
 * Binds the optional_stock_group_manage_item layout, giving typed access to its name text, its
 * three image views and a placeholder view. bind, reached through either inflate overload or
 * called directly, looks up the ids in order and throws on the first one missing. Unlike the other
 * fields, container is not looked up by id: it is the root itself.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class OptionalStockGroupManageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionView;

    /**
     * Holds the same object as rootView, so getRoot and container return the same view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final ImageView editNameIv;

    /**
     * Kept as plain View, so bind applies no cast and any view class with id place_view satisfies
     * it.
     */
    @NonNull
    public final View placeView;

    @NonNull
    public final TextView stockGroupName;

    private OptionalStockGroupManageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionView,
            @NonNull LinearLayout container, @NonNull ImageView deleteIv, @NonNull ImageView editNameIv,
            @NonNull View placeView, @NonNull TextView stockGroupName) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.container = container;
        this.deleteIv = deleteIv;
        this.editNameIv = editNameIv;
        this.placeView = placeView;
        this.stockGroupName = stockGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionalStockGroupManageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionalStockGroupManageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root. Attaching, if requested,
        // happens after inflation.
        View root = inflater.inflate(R.layout.optional_stock_group_manage_item, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionalStockGroupManageItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            // The field is actionView but the id is action.
            id = R.id.action;
            ImageView actionView = (ImageView) rootView.findViewById(id);
            if (actionView == null) {
                break missingId;
            }

            // No lookup here: the root is cast and reused. A root that is not a LinearLayout
            // throws a ClassCastException at this point, after only the action lookup has run.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.iv_delete;
            ImageView deleteIv = (ImageView) rootView.findViewById(id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.iv_edit_name;
            ImageView editNameIv = (ImageView) rootView.findViewById(id);
            if (editNameIv == null) {
                break missingId;
            }

            id = R.id.place_view;
            View placeView = rootView.findViewById(id);
            if (placeView == null) {
                break missingId;
            }

            id = R.id.stock_group_name;
            TextView stockGroupName = (TextView) rootView.findViewById(id);
            if (stockGroupName == null) {
                break missingId;
            }

            return new OptionalStockGroupManageItemBinding((LinearLayout) rootView, actionView, container, deleteIv,
                    editNameIv, placeView, stockGroupName);
        }
        // Reached only after a break; names the missing id in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
