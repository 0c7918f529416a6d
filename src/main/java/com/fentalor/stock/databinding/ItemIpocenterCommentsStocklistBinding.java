/*
 * Binds one item_ipocenter_comments_stocklist layout to a RecyclerView and a title TextView under
 * a ConstraintLayout root. Callers get a binding from one of the inflate overloads, or from bind
 * directly for a view that is already inflated. Either way, bind checks both ids before the
 * private constructor runs.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemIpocenterCommentsStocklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is found under recycler_view. The binding only holds the reference and leaves
     * list setup to its users.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    private ItemIpocenterCommentsStocklistBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout attributes produce no LayoutParams, so a container
     * that adds it later applies its own defaults.
     */
    @NonNull
    public static ItemIpocenterCommentsStocklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIpocenterCommentsStocklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ipocenter_comments_stocklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind makes two lookups and then one cast. A missing recycler_view or title_tv throws
     * NullPointerException carrying that view's name. A root that is not a ConstraintLayout throws
     * ClassCastException at the constructor call.
     */
    @NonNull
    public static ItemIpocenterCommentsStocklistBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemIpocenterCommentsStocklistBinding((ConstraintLayout) rootView, recyclerView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
