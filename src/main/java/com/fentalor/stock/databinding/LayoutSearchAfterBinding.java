/*
 * Binds the views of the layout_search_after layout to typed final fields: a LinearLayout root
 * holding a StateLayout and a RecyclerView. Callers either use an inflate overload, which always
 * ends in bind, or call bind on a root inflated elsewhere. bind looks up each child by id and
 * throws if one is absent, so any binding it returns has every field set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;

public final class LayoutSearchAfterBinding implements ViewBinding {

    /**
     * Holds the same LinearLayout instance as rootView; this field is the public handle, and
     * rootView backs getRoot.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutSearchAfterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull StateLayout stateLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layout = layout;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchAfterBinding bind(@NonNull View view) {
        LinearLayout layout = (LinearLayout) view;
        // id is reassigned before each lookup, so a failed lookup leaves it holding the missing
        // id. For example, with layout_state present but recycler_view absent, the exception names
        // recycler_view.
        int id = R.id.layout_state;
        StateLayout stateLayout = (StateLayout) view.findViewById(id);
        if (stateLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
                return new LayoutSearchAfterBinding((LinearLayout) view, layout, stateLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutSearchAfterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchAfterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching stays false and is done by addView instead, so bind always receives the
        // inflated root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.layout_search_after, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
