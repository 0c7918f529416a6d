/*
 * Binds a layout made of one TextView and gives callers the same view through both getRoot and the
 * text field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptionLimitBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView text;

    private ItemOptionLimitBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptionLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the TextView, not the parent, is what bind receives; the
        // parent affects only layout params.
        View root = inflater.inflate(R.layout.item_option_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionLimitBinding bind(@NonNull View rootView) {
        // Needed because a null would otherwise pass the cast and the constructor unchecked.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException; root and text then refer to one
        // object.
        TextView text = (TextView) rootView;

        return new ItemOptionLimitBinding((TextView) rootView, text);
    }
}
