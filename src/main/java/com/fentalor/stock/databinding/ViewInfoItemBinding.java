/*
 * Binds the key and value AppCompatTextViews of a generic info row, found under tv_key and
 * tv_value, after the row's layout is merged into a caller's parent. inflate attaches, then binds
 * the parent, so getRoot returns that parent. A missing ID ends bind with a NullPointerException
 * that carries the ID's resource name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewInfoItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView keyView;

    @NonNull
    public final AppCompatTextView valueView;

    private ViewInfoItemBinding(@NonNull View rootView, @NonNull AppCompatTextView keyView,
                                @NonNull AppCompatTextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    @NonNull
    public static ViewInfoItemBinding bind(@NonNull View rootView) {
        // The lookups are chained so that the value view is searched only once the key view
        // exists. The id variable always names the last ID tried, and that name is reported on
        // failure.
        int id = R.id.tv_key;
        AppCompatTextView key_view = rootView.findViewById(id);
        if (key_view != null) {
            id = R.id.tv_value;
            AppCompatTextView value_view = rootView.findViewById(id);
            if (value_view != null) {
                return new ViewInfoItemBinding(rootView, key_view, value_view);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Attaching here means the returned binding does not own a fresh root. It points at
        // parent, which now holds the row's views.
        inflater.inflate(R.layout.view_info_item, parent);
        return ViewInfoItemBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
