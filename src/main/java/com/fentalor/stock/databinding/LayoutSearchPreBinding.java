/*
 * Wraps the layout_search_pre layout, whose root is a single RecyclerView, held both as the public
 * recyclerView and as the private root returned by getRoot. bind needs no id lookups and just
 * casts the view it is given. The inflate overloads inflate the layout and pass the result to
 * bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutSearchPreBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutSearchPreBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchPreBinding bind(@NonNull View view) {
        // A null view reaches the exception; any non-null view that is not a RecyclerView fails at
        // the cast instead.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new LayoutSearchPreBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutSearchPreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchPreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; the root is attached by addView so that bind
        // sees the root itself.
        View inflate = layoutInflater.inflate(R.layout.layout_search_pre, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
