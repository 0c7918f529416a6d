/*
 * Binds a layout whose root is itself a single TextView, so the root and text fields hold the same
 * object and there are no child lookups.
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

public final class ItemOptionAnalyzeBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView text;

    private ItemOptionAnalyzeBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptionAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Left unattached so the TextView itself, not the parent, is returned here.
        View root = inflater.inflate(R.layout.item_option_analyze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionAnalyzeBinding bind(@NonNull View rootView) {
        // With no IDs to search, the only checks are this null test and the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a TextView; the same view is then
        // stored as both root and text.
        TextView text = (TextView) rootView;

        return new ItemOptionAnalyzeBinding((TextView) rootView, text);
    }
}
