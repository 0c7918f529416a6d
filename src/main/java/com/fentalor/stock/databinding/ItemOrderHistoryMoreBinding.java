/*
 * Binds the item_order_history_more layout. inflate creates the tree, and bind finds the TextView
 * with id tv_move and wraps it with the FrameLayout root. If tv_move is absent, bind throws a
 * NullPointerException naming it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOrderHistoryMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView move;

    private ItemOrderHistoryMoreBinding(@NonNull FrameLayout rootView,
                                        @NonNull TextView move) {
        this.rootView = rootView;
        this.move = move;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false, so the inflater only borrows parent for layout params. Calling
     * with attachToParent true and a null parent makes addView throw.
     */
    @NonNull
    public static ItemOrderHistoryMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_history_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHistoryMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_move;
            TextView move = rootView.findViewById(id);
            if (move != null) {
                // The FrameLayout cast comes after the lookup, so a missing tv_move is reported
                // before a wrong root type.
                return new ItemOrderHistoryMoreBinding((FrameLayout) rootView, move);
            }
        }
        // Only reached when tv_move was not found, with id still set to R.id.tv_move.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
