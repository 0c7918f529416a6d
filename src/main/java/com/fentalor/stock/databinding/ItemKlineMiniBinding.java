/*
 * Binds an item_kline_mini layout with a LinearLayout root to one TextView under
 * kline_mini_number. bind runs that single lookup and either returns the binding or throws. Both
 * inflate overloads, with or without a parent, reach bind with the freshly inflated root.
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

public final class ItemKlineMiniBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the one view bind requires. It must be a TextView or a subclass, or its assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final TextView klineMiniNumber;

    private ItemKlineMiniBinding(@NonNull LinearLayout rootView, @NonNull TextView klineMiniNumber) {
        this.rootView = rootView;
        this.klineMiniNumber = klineMiniNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKlineMiniBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters, because the inflater is told not to attach. When
     * attachToParent is true, addView is called on parent, so parent must not be null.
     */
    @NonNull
    public static ItemKlineMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_kline_mini, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKlineMiniBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the view that is not found.
        missingId: {
            id = R.id.kline_mini_number;
            TextView klineMiniNumber = rootView.findViewById(id);
            if (klineMiniNumber == null) {
                break missingId;
            }

            // This cast is the only check on the root. A root of another type throws
            // ClassCastException here even when kline_mini_number was found.
            return new ItemKlineMiniBinding((LinearLayout) rootView, klineMiniNumber);
        }
        // For example, if kline_mini_number is absent, id still holds R.id.kline_mini_number, and
        // the message ends with "id/kline_mini_number".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
