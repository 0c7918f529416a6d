/*
 * Binds a layout whose root is a single AppCompatTextView, exposed both as root and as text; bind
 * only checks for null and casts.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptionChainSettingsBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView root;

    @NonNull
    public final AppCompatTextView text;

    private ItemOptionChainSettingsBinding(@NonNull AppCompatTextView root,
            @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptionChainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionChainSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the AppCompatTextView as the returned view; attachToParent true with
        // a null parent throws at addView below.
        View root = inflater.inflate(R.layout.item_option_chain_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionChainSettingsBinding bind(@NonNull View rootView) {
        // Without this check a null rootView would pass the cast and yield a holder with null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be an AppCompatTextView, not merely a TextView, or this cast throws
        // ClassCastException.
        AppCompatTextView text = (AppCompatTextView) rootView;

        return new ItemOptionChainSettingsBinding((AppCompatTextView) rootView, text);
    }
}
