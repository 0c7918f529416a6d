/*
 * Binds the layout_search_empty layout, a FrameLayout root with one TextView, tv_empty, to typed
 * fields. The inflate overloads inflate the layout and hand its root to bind. bind finds tv_empty
 * by id, fails with a NullPointerException naming that id if it is absent, and can also be called
 * directly on a view inflated elsewhere.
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

public final class LayoutSearchEmptyBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    private LayoutSearchEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchEmptyBinding bind(@NonNull View view) {
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        if (tvEmpty != null) {
            // The root is cast only after tv_empty is found, so a root of another type gives a
            // ClassCastException here rather than the missing-view message.
            return new LayoutSearchEmptyBinding((FrameLayout) view, tvEmpty);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_empty)));
    }

    @NonNull
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has nothing to resolve the root's layout_ attributes
        // against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_search_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
