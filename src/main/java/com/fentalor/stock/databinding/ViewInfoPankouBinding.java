/*
 * Binds the key and value TextViews, found under tv_key and tv_value, for the view_info_pankou
 * layout, which is merged into a caller-supplied parent. inflate adds the views and binds the
 * parent, so getRoot returns that parent. bind fails with a NullPointerException naming the first
 * ID not found.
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

public final class ViewInfoPankouBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView keyView;

    @NonNull
    public final TextView valueView;

    private ViewInfoPankouBinding(@NonNull View rootView, @NonNull TextView keyView,
                                  @NonNull TextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    @NonNull
    public static ViewInfoPankouBinding bind(@NonNull View rootView) {
        // Looks up the key view first. If it is null, the value lookup is skipped and id still
        // holds tv_key for the error message.
        int id = R.id.tv_key;
        TextView key_view = rootView.findViewById(id);
        if (key_view != null) {
            id = R.id.tv_value;
            TextView value_view = rootView.findViewById(id);
            if (value_view != null) {
                return new ViewInfoPankouBinding(rootView, key_view, value_view);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewInfoPankouBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Requires a parent because the two-argument inflate attaches into it. The binding then
        // treats parent as its root.
        inflater.inflate(R.layout.view_info_pankou, parent);
        return ViewInfoPankouBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
