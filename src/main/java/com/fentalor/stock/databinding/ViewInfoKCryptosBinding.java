/*
 * Binds the key and value TextViews, found under tv_key and tv_value, for the view_info_k_cryptos
 * layout, after its views are added to a caller's parent. The binding's root is that parent. bind
 * verifies both IDs in turn and throws a NullPointerException with the resource name of the first
 * one missing.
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

public final class ViewInfoKCryptosBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView keyView;

    @NonNull
    public final TextView valueView;

    private ViewInfoKCryptosBinding(@NonNull View rootView, @NonNull TextView keyView,
                                    @NonNull TextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    @NonNull
    public static ViewInfoKCryptosBinding bind(@NonNull View rootView) {
        // Each lookup runs only after the previous one succeeded. Because id tracks the current
        // lookup, the error after the if-block names exactly the ID that returned null.
        int id = R.id.tv_key;
        TextView key_view = rootView.findViewById(id);
        if (key_view != null) {
            id = R.id.tv_value;
            TextView value_view = rootView.findViewById(id);
            if (value_view != null) {
                return new ViewInfoKCryptosBinding(rootView, key_view, value_view);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfoKCryptosBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Inflating with a parent attaches the views immediately, which is why bind receives
        // parent. The result of inflate is not needed.
        inflater.inflate(R.layout.view_info_k_cryptos, parent);
        return ViewInfoKCryptosBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
