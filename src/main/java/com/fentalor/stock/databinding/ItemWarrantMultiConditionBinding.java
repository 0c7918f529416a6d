/*
 * Wraps the item_warrant_multi_condition layout, whose root must be a FrameLayout that contains a
 * TextView with ID text. Callers either inflate the layout, attaching it only on request, or bind
 * an existing view; both paths end in bind, which checks the single child and casts the root.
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

public final class ItemWarrantMultiConditionBinding
implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView textView;

    private ItemWarrantMultiConditionBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static ItemWarrantMultiConditionBinding bind(@NonNull View view) {
        // This is the only lookup, so the failure message can use R.id.text directly instead of
        // tracking which ID failed.
        TextView textView = (TextView)view.findViewById(R.id.text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
        }
        // Casting the given view to FrameLayout means any root of another type is rejected with
        // ClassCastException.
        return new ItemWarrantMultiConditionBinding((FrameLayout)view, textView);
    }

    @NonNull
    public static ItemWarrantMultiConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot to a hierarchy
        // itself.
        return ItemWarrantMultiConditionBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWarrantMultiConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use parent for layout parameters without
        // attaching; the attach is done by hand below so it happens only when asked, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.item_warrant_multi_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemWarrantMultiConditionBinding.bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
