/*
 * Binds the activity_custom_quantity layout: its LinearLayout root, a RecyclerView under id rv and
 * a TitleBar. inflate creates the layout and passes the root to bind, which looks up both ids and
 * throws a NullPointerException naming the first one it cannot find.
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
import com.fentalor.stock.views.TitleBar;

public final class ActivityCustomQuantityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    private ActivityCustomQuantityBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCustomQuantityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomQuantityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view, not the parent, comes back; attaching is
        // done afterwards by adding the root to the parent.
        View root = inflater.inflate(R.layout.activity_custom_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomQuantityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Breaking out skips the return and leaves id on the lookup that failed. If rv is found
        // but title_bar is not, the message names title_bar.
        missingId: {
            id = R.id.rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups succeed.
            return new ActivityCustomQuantityBinding((LinearLayout) rootView, recyclerView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
