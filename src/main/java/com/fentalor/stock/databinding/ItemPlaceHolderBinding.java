/*
 * Binds a layout whose root is a plain View with no children to look up, exposing it only through
 * getRoot. inflate creates it detached, adds it to the parent only on request, and passes it to
 * bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ItemPlaceHolderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemPlaceHolderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPlaceHolderBinding bind(@NonNull View view) {
        // Because the root type is View, no cast is needed and any non-null view is accepted; only
        // null is rejected, with a NullPointerException naming rootView.
        Objects.requireNonNull(view, "rootView");
        return new ItemPlaceHolderBinding(view);
    }

    @NonNull
    public static ItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlaceHolderBinding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = parent.inflate(R.layout.item_place_holder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
