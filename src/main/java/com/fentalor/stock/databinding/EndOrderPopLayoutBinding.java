/*
 * Binds the end_order_pop_layout tree, a ConstraintLayout root holding a SkinRecyclerView. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the list by id and
 * throws a NullPointerException naming the id when the list is absent. The root is exposed twice,
 * once through getRoot() and once as containerLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.skin.SkinRecyclerView;

public final class EndOrderPopLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root from getRoot(); bind fills it by casting the root rather than by an
     * id lookup, so it cannot be reported missing.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final SkinRecyclerView recyclerView;

    private EndOrderPopLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull SkinRecyclerView recyclerView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EndOrderPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndOrderPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so inflate returns this layout's root and not the parent; when
        // attachToParent is true the root is added below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.end_order_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EndOrderPopLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            ConstraintLayout v = (ConstraintLayout) rootView;

            // The only lookup that can fail; if it does, id still holds R.id.mRecyclerView and the
            // exception message carries that resource name.
            id = R.id.mRecyclerView;
            SkinRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new EndOrderPopLayoutBinding((ConstraintLayout) rootView, v, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
