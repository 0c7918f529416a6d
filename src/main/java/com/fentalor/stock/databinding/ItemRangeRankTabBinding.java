/*
 * Binds a layout that is a single TextView, exposed as both the root and textView, which are the
 * same instance. inflate builds it detached, attaches it when asked, and hands it to bind.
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

public final class ItemRangeRankTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textView;

    private ItemRangeRankTabBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRangeRankTabBinding bind(@NonNull View view) {
        // The null check runs first, so a null argument gives a NullPointerException naming
        // rootView; a non-null view that is not a TextView then fails on the cast.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new ItemRangeRankTabBinding(textView, textView);
    }

    @NonNull
    public static ItemRangeRankTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRangeRankTabBinding inflate(@NonNull LayoutInflater parent, 
                                                  @Nullable ViewGroup viewGroup, 
                                                  boolean z) {
        View inflate = parent.inflate(R.layout.item_range_rank_tab, viewGroup, false);
        // The boolean flag decides attachment; when it is true the ViewGroup must be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
