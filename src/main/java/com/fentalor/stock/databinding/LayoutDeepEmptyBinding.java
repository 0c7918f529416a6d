/*
 * Binds layout_deep_empty, which exposes no child views; the binding holds only its
 * ConstraintLayout root, created either from an existing view or by inflating the layout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class LayoutDeepEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private LayoutDeepEmptyBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LayoutDeepEmptyBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored
        // silently; the check makes it fail here with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new LayoutDeepEmptyBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static LayoutDeepEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeepEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout root; attachment, if requested, happens below.
        View root = inflater.inflate(R.layout.layout_deep_empty, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
