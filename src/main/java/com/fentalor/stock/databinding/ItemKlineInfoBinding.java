/*
 * Wraps an item_kline_info layout whose root is itself a KInfoView, so bind does no child lookups.
 * bind null-checks and casts the root, then stores it as both rootView and infoView, which are the
 * same object. Both inflate overloads pass their inflated root to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.KInfoView;

import java.util.Objects;

public final class ItemKlineInfoBinding implements ViewBinding {
    @NonNull
    private final KInfoView rootView;

    /**
     * This is the same instance as rootView, reachable directly without calling getRoot.
     */
    @NonNull
    public final KInfoView infoView;

    private ItemKlineInfoBinding(@NonNull KInfoView rootView, @NonNull KInfoView infoView) {
        this.rootView = rootView;
        this.infoView = infoView;
    }

    @Override
    @NonNull
    public KInfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKlineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKlineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_kline_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKlineInfoBinding bind(@NonNull View rootView) {
        // A cast alone would accept null and leave the binding holding null. This check makes a
        // null argument throw NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // A root of any other class throws ClassCastException here. No id is checked, so the
        // root's own id does not matter.
        KInfoView infoView = (KInfoView) rootView;

        return new ItemKlineInfoBinding((KInfoView) rootView, infoView);
    }
}
