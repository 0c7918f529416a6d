/*
 * Binds a key/value pair of AppCompatTextViews, found under tv_key and tv_value, inside a parent
 * that the layout's views are merged into. inflate attaches the layout to the parent and binds the
 * parent. bind throws a NullPointerException naming the first ID it cannot find.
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

public final class ViewInfoCryptosItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView keyView;

    @NonNull
    public final AppCompatTextView valueView;

    private ViewInfoCryptosItemBinding(@NonNull View rootView, @NonNull AppCompatTextView keyView,
                                       @NonNull AppCompatTextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    @NonNull
    public static ViewInfoCryptosItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the failure message names the view that was
        // missing. If tv_key is absent, tv_value is never searched.
        int id = R.id.tv_key;
        AppCompatTextView key_view = rootView.findViewById(id);
        if (key_view != null) {
            id = R.id.tv_value;
            AppCompatTextView value_view = rootView.findViewById(id);
            if (value_view != null) {
                return new ViewInfoCryptosItemBinding(rootView, key_view, value_view);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfoCryptosItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The views are added to parent and the binding's root is parent itself, so bind searches
        // any earlier children of parent as well.
        inflater.inflate(R.layout.view_info_cryptos_item, parent);
        return ViewInfoCryptosItemBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
