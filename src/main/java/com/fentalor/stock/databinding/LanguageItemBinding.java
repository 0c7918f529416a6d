/*
 * Wraps the language_item layout, whose root must be a LinearLayout holding a divider view and a
 * TextView. Callers either inflate the layout, attaching it only on request, or bind an existing
 * view; both paths end in bind, which checks both children in order and casts the root.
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

public final class LanguageItemBinding
implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView text;

    private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.text = text;
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View view) {
        // n names the pending lookup, so if text_tv is absent after divider_view resolves, the
        // exception names text_tv.
        int n = R.id.divider_view;
        View divider = view.findViewById(R.id.divider_view);
        if (divider != null) {
            n = R.id.text_tv;
            TextView text = (TextView)view.findViewById(R.id.text_tv);
            if (text != null) {
                // Casting the given view to LinearLayout means bind rejects any root of another
                // type with ClassCastException.
                return new LanguageItemBinding((LinearLayout)view, divider, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving it to the caller to place getRoot in
        // a hierarchy.
        return LanguageItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use it for layout parameters without
        // attaching; attachment happens below only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LanguageItemBinding.bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
