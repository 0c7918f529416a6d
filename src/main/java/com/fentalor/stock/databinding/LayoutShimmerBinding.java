/*
 * Wraps the inflated layout_shimmer layout, whose only bound view is its ShimmerLayout root. It
 * has no child fields, so bind just checks the root for null and casts it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.common.skeleton.ShimmerLayout;

public final class LayoutShimmerBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;

    private LayoutShimmerBinding(@NonNull ShimmerLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only lends layout parameters; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShimmerBinding bind(@NonNull View rootView) {
        // Explicit null check, since no child lookup runs that would fail on a null root; the
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast needs the root to be a ShimmerLayout; any other view type throws
        // ClassCastException.
        return new LayoutShimmerBinding((ShimmerLayout) rootView);
    }
}
