/*
 * Binds the item_order_type layout. bind casts the root to LinearLayout, finds the TextView with
 * id tv_type, and keeps the root twice: as rootView for getRoot and as the public rootLayout. A
 * missing tv_type ends in a NullPointerException naming that id.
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

public final class ItemOrderTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView type;

    private ItemOrderTypeBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout rootLayout,
                                 @NonNull TextView type) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.type = type;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lets the inflater build matching layout params. It must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static ItemOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderTypeBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root of another type throws a
        // ClassCastException even when tv_type is present. rootLayout and rootView are the same
        // object.
        LinearLayout rootLayout= (LinearLayout)rootView;
        int id;
        missingId:
        {
            id = R.id.tv_type;
            TextView type = rootView.findViewById(id);
            if (type != null) {
                return new ItemOrderTypeBinding((LinearLayout) rootView,rootLayout, type);
            }
        }
        // id still holds R.id.tv_type here, since that is the only lookup that can fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
