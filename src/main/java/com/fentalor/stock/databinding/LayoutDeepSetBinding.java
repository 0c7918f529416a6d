/*
 * Binds layout_deep_set, whose root is itself a TextView. That one TextView serves both as the
 * private root returned by getRoot and as the public contentText, so text set through either
 * reference shows on the same view.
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

public final class LayoutDeepSetBinding implements ViewBinding {
    @NonNull
    public final TextView contentText;
    /**
     * Same instance as contentText; bind passes one TextView for both.
     */
    @NonNull
    private final TextView rootText;

    private LayoutDeepSetBinding(@NonNull TextView rootText, @NonNull TextView contentText) {
        this.rootText = rootText;
        this.contentText = contentText;
    }

    @NonNull
    public static LayoutDeepSetBinding bind(@NonNull View rootView) {
        // Needed because casting null would succeed and store null in both fields; the check
        // instead throws with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        // Both constructor arguments are the same view, so contentText and getRoot always refer to
        // one object.
        return new LayoutDeepSetBinding(textView, textView);
    }

    @NonNull
    public static LayoutDeepSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeepSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the TextView root, not the parent.
        View root = inflater.inflate(R.layout.layout_deep_set, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootText;
    }
}
