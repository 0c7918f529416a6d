/*
 * Wraps the hot_search_item layout, whose whole content is a single TextView serving as both root
 * and searchText, so binding needs no id lookups and cannot report a missing child.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class HotSearchItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView searchText;

    private HotSearchItemBinding(@NonNull TextView rootView, @NonNull TextView searchText) {
        this.rootView = rootView;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hot_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotSearchItemBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds; without this check a null root would yield a
        // binding with null fields, whereas here it throws with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // searchText and rootView are the same object; a root of any other class throws
        // ClassCastException.
        TextView searchText = (TextView) rootView;
        return new HotSearchItemBinding((TextView) rootView, searchText);
    }
}
