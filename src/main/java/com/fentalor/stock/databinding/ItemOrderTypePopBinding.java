/*
 * Binds the item_order_type_pop layout. inflate builds the tree, and bind finds the TextView with
 * id notice_name_tv, keeping it as noticeName alongside the LinearLayout root. Because the field
 * name differs from the id, renaming one does not affect the other. bind throws a
 * NullPointerException naming notice_name_tv if it is missing.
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

public final class ItemOrderTypePopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noticeName;

    private ItemOrderTypePopBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView noticeName) {
        this.rootView = rootView;
        this.noticeName = noticeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderTypePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, so the result is the layout's root rather than parent. addView then
     * runs only on request and needs a non-null parent.
     */
    @NonNull
    public static ItemOrderTypePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_type_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderTypePopBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.notice_name_tv;
            TextView noticeName = rootView.findViewById(id);
            if (noticeName != null) {
                // The root is cast only after the lookup succeeds; a non-LinearLayout root then
                // throws a ClassCastException.
                return new ItemOrderTypePopBinding((LinearLayout) rootView, noticeName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
