/*
 * Wraps the end_order_pop_item layout so callers get its ConstraintLayout root and the
 * CommonCheckboxItem inside it as typed fields. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds the child by id and throws a NullPointerException naming that
 * id if the child is absent. A tree inflated elsewhere can be passed straight to bind.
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
import com.fentalor.stock.views.CommonCheckboxItem;

public final class EndOrderPopItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.type_item anywhere in the root's subtree; bind only constructs a binding
     * once this lookup is non-null.
     */
    @NonNull
    public final CommonCheckboxItem typeItem;

    private EndOrderPopItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonCheckboxItem typeItem) {
        this.rootView = rootView;
        this.typeItem = typeItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EndOrderPopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndOrderPopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's own root rather than
        // the parent, while a given parent still supplies layout params; the manual addView below
        // means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.end_order_pop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EndOrderPopItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.type_item;
            CommonCheckboxItem typeItem = rootView.findViewById(id);
            if (typeItem == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, which the
            // missing-view path does not cover.
            return new EndOrderPopItemBinding((ConstraintLayout) rootView, typeItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
