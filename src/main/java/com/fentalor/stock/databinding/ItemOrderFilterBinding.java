/*
 * Binds the item_order_filter layout, whose root is itself the only bound view. bind casts the
 * root to SkinCompatTextView and stores it as both rootView and text, so the two always refer to
 * the same object. No child lookup happens, so there is no missing-id error here.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class ItemOrderFilterBinding implements ViewBinding {
    @NonNull
    private final SkinCompatTextView rootView;

    @NonNull
    public final SkinCompatTextView text;

    private ItemOrderFilterBinding(@NonNull SkinCompatTextView rootView,
                                   @NonNull SkinCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public SkinCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderFilterBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and the binding would hold null
        // references in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the layout's root is any other view type.
        SkinCompatTextView text = (SkinCompatTextView) rootView;

        return new ItemOrderFilterBinding((SkinCompatTextView) rootView, text);
    }
}
