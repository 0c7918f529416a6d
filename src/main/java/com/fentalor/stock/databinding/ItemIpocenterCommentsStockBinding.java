/*
 * Binds one item_ipocenter_comments_stock layout to a RecyclerView under comments_rv and three
 * TextViews under stock_code_tv, stock_intro_tv and stock_name_tv, with a ConstraintLayout root.
 * bind resolves the four ids in that order. It returns a binding with all of them set, or it
 * throws and names the first missing id. Both inflate overloads hand their freshly inflated root
 * to bind.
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

public final class ItemIpocenterCommentsStockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the reference is held. Nothing here sets an adapter or layout manager on the
     * RecyclerView, so the caller must configure it.
     */
    @NonNull
    public final RecyclerView commentsRv;

    @NonNull
    public final TextView stockCodeTv;

    @NonNull
    public final TextView stockIntroTv;

    @NonNull
    public final TextView stockNameTv;

    private ItemIpocenterCommentsStockBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView commentsRv,
            @NonNull TextView stockCodeTv, @NonNull TextView stockIntroTv, @NonNull TextView stockNameTv) {
        this.rootView = rootView;
        this.commentsRv = commentsRv;
        this.stockCodeTv = stockCodeTv;
        this.stockIntroTv = stockIntroTv;
        this.stockNameTv = stockNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIpocenterCommentsStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, addView throws NullPointerException after
     * inflation has already run. When attachToParent is false, parent may be null and only
     * supplies layout parameters.
     */
    @NonNull
    public static ItemIpocenterCommentsStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ipocenter_comments_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view with the right id but the wrong class throws ClassCastException at its assignment
     * rather than the missing-view exception. For example, a plain View under comments_rv would do
     * this.
     */
    @NonNull
    public static ItemIpocenterCommentsStockBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.comments_rv;
            RecyclerView commentsRv = rootView.findViewById(id);
            if (commentsRv == null) {
                break missingId;
            }

            id = R.id.stock_code_tv;
            TextView stockCodeTv = rootView.findViewById(id);
            if (stockCodeTv == null) {
                break missingId;
            }

            id = R.id.stock_intro_tv;
            TextView stockIntroTv = rootView.findViewById(id);
            if (stockIntroTv == null) {
                break missingId;
            }

            id = R.id.stock_name_tv;
            TextView stockNameTv = rootView.findViewById(id);
            if (stockNameTv == null) {
                break missingId;
            }

            return new ItemIpocenterCommentsStockBinding((ConstraintLayout) rootView, commentsRv, stockCodeTv,
                    stockIntroTv, stockNameTv);
        }
        // The numeric id is converted to its resource name, so the message identifies the view by
        // its id name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
