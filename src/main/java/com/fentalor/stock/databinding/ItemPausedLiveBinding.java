/*
 * Binds a layout made of a single TextView, exposed both as the root and as textView, which are
 * the same instance. inflate builds the view detached, adds it to the parent only when the flag is
 * set, and then calls bind.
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

public final class ItemPausedLiveBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textView;

    private ItemPausedLiveBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPausedLiveBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // The one cast result fills both constructor arguments, so text set through textView shows
        // on the root; a root of any other type throws a ClassCastException here.
        TextView textView = (TextView) view;
        return new ItemPausedLiveBinding(textView, textView);
    }

    @NonNull
    public static ItemPausedLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPausedLiveBinding inflate(@NonNull LayoutInflater parent, 
                                                @Nullable ViewGroup viewGroup, 
                                                boolean z) {
        View inflate = parent.inflate(R.layout.item_paused_live, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
