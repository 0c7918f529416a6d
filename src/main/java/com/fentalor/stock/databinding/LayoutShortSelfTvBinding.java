/*
 * Wraps the inflated layout_short_self_tv layout, which is a single TextView root with no children
 * to bind, so getRoot is its only view accessor.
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

public final class LayoutShortSelfTvBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutShortSelfTvBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShortSelfTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShortSelfTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters; with
        // attachToParent true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_short_self_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShortSelfTvBinding bind(@NonNull View rootView) {
        // Checked explicitly because no child lookup runs that would fail on a null root; the
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        return new LayoutShortSelfTvBinding((TextView) rootView);
    }
}
