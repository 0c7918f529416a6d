/*
 * Binds a layout made of one TextView root and stores that same view as both root and text, so
 * nothing is searched by ID.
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

public final class ItemOptionChainDateBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView text;

    private ItemOptionChainDateBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptionChainDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionChainDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout params; attaching is done below, so the returned view
        // is the TextView itself.
        View root = inflater.inflate(R.layout.item_option_chain_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionChainDateBinding bind(@NonNull View rootView) {
        // Needed because a cast of null would succeed and leave both fields null, as nothing else
        // here dereferences rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a TextView throws ClassCastException here.
        TextView text = (TextView) rootView;

        return new ItemOptionChainDateBinding((TextView) rootView, text);
    }
}
