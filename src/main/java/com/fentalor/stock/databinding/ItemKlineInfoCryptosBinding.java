/*
 * Produces a binding for item_kline_info_cryptos whose only bound view is the root, which must be
 * a KInfoView. bind checks the root with a null check and a cast rather than findViewById. Both
 * inflate overloads reach bind with the freshly inflated root.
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

/**
 * Same shape as ItemKlineInfoBinding, on the cryptos layout item_kline_info_cryptos.
 */
public final class ItemKlineInfoCryptosBinding implements ViewBinding {
    @NonNull
    private final KInfoView rootView;

    /**
     * This holds the same object as rootView, so getRoot and infoView always return one KInfoView.
     */
    @NonNull
    public final KInfoView infoView;

    private ItemKlineInfoCryptosBinding(@NonNull KInfoView rootView, @NonNull KInfoView infoView) {
        this.rootView = rootView;
        this.infoView = infoView;
    }

    @Override
    @NonNull
    public KInfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKlineInfoCryptosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it only supplies the root's LayoutParams. A true attachToParent with
     * a null parent throws NullPointerException at addView, after the layout has been inflated.
     */
    @NonNull
    public static ItemKlineInfoCryptosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_kline_info_cryptos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKlineInfoCryptosBinding bind(@NonNull View rootView) {
        // Without this check, the casts below would let null through into both fields. A null
        // argument instead throws NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // The cast fails with ClassCastException if the inflated root is not a KInfoView.
        KInfoView infoView = (KInfoView) rootView;

        return new ItemKlineInfoCryptosBinding((KInfoView) rootView, infoView);
    }
}
