/*
 * Wraps a layout whose root is itself the only bound view, a TextView, so titleView and the root
 * refer to the same object. Both inflate overloads create the view without attaching it, add it to
 * the given parent only when asked, and then hand it to bind, which checks for null, casts the
 * root and builds the binding.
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

import java.util.Objects;

public final class ItemOutstandingTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView titleView;

    private ItemOutstandingTitleBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemOutstandingTitleBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException naming rootView, before the cast is
        // reached; a non-null view that is not a TextView fails on the cast with a
        // ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new ItemOutstandingTitleBinding(textView, textView);
    }

    @NonNull
    public static ItemOutstandingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOutstandingTitleBinding inflate(@NonNull LayoutInflater parent, 
                                                     @Nullable ViewGroup viewGroup, 
                                                     boolean z) {
        View inflate = parent.inflate(R.layout.item_outstanding_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
