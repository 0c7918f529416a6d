/*
 * Binds a key TextView and a value TextView, found under tv_key and tv_value, for the layout named
 * view_info_k, using plain TextView types. inflate merges the layout into the caller's parent and
 * binds that parent. bind stops at the first missing ID and reports its resource name in a
 * NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewInfoKBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView keyView;

    @NonNull
    public final TextView valueView;

    private ViewInfoKBinding(@NonNull View rootView, @NonNull TextView keyView,
                             @NonNull TextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    @NonNull
    public static ViewInfoKBinding bind(@NonNull View rootView) {
        // Checks tv_key before tv_value. Because id is reassigned just before the second lookup, a
        // failure there reports tv_value rather than tv_key.
        int id = R.id.tv_key;
        TextView key_view = rootView.findViewById(id);
        if (key_view != null) {
            id = R.id.tv_value;
            TextView value_view = rootView.findViewById(id);
            if (value_view != null) {
                return new ViewInfoKBinding(rootView, key_view, value_view);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfoKBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The layout's views are attached into parent, so the stored root is parent and not a view
        // created by this call.
        inflater.inflate(R.layout.view_info_k, parent);
        return ViewInfoKBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
