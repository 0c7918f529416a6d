/*
 * Binds a layout whose root is a PankouInfoView and exposes only that root, since there are no
 * child views to look up. inflate creates the view, attaches it to the parent only on request, and
 * passes it to bind, which checks for null and casts.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView;

import java.util.Objects;

public final class ItemPankouBinding implements ViewBinding {
    @NonNull
    private final PankouInfoView rootView;

    private ItemPankouBinding(@NonNull PankouInfoView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PankouInfoView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPankouBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        return new ItemPankouBinding((PankouInfoView) view);
    }

    @NonNull
    public static ItemPankouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPankouBinding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach set to false lets the inflater use it for layout
        // parameters only; attachment happens below through addView, so a true flag requires a
        // non-null parent.
        View inflate = parent.inflate(R.layout.item_pankou, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
