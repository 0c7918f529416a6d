/*
 * Binds the layout_stock_deep layout, whose root is a DeepLayout that is exposed twice, as the
 * public deepLayout field and through getRoot. inflate produces the view, optionally attaches it,
 * and passes it to bind, which does no child lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.DeepLayout;

import java.util.Objects;

public final class LayoutStockDeepBinding implements ViewBinding {
    @NonNull
    public final DeepLayout deepLayout;
    @NonNull
    private final DeepLayout rootView;

    private LayoutStockDeepBinding(@NonNull DeepLayout rootView, @NonNull DeepLayout deepLayout2) {
        this.rootView = rootView;
        this.deepLayout = deepLayout2;
    }

    @NonNull
    public static LayoutStockDeepBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // No findViewById is done: the root is cast once here and again for the constructor, so
        // rootView and deepLayout end up as the same object; a root of any other class throws
        // ClassCastException here.
        DeepLayout deepLayout2 = (DeepLayout) rootView;
        return new LayoutStockDeepBinding((DeepLayout) rootView, deepLayout2);
    }

    @NonNull
    public static LayoutStockDeepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockDeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.layout_stock_deep, parent, false);
        // With attachToRoot true, parent must be non-null for addView; the one-argument inflate
        // passes null and false, so it never attaches.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public DeepLayout getRoot() {
        return this.rootView;
    }
}
