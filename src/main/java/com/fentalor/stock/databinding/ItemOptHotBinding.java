/*
 * Binds the hot-list row layout, a ConstraintLayout root with one image and four texts, exposed as
 * final public fields. Callers reach bind either directly with an inflated view or through
 * inflate. Every field is set once in the private constructor, so a holder always has all five
 * views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptHotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rocText;

    @NonNull
    public final TextView stockReasonText;

    @NonNull
    public final TextView delayText;

    private ItemOptHotBinding(@NonNull ConstraintLayout root, @NonNull ImageView likeIcon,
            @NonNull TextView nameText, @NonNull TextView rocText,
            @NonNull TextView stockReasonText, @NonNull TextView delayText) {
        this.root = root;
        this.likeIcon = likeIcon;
        this.nameText = nameText;
        this.rocText = rocText;
        this.stockReasonText = stockReasonText;
        this.delayText = delayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptHotBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so the returned view is the row itself; inflating
        // with attach set would hand back the parent instead.
        View root = inflater.inflate(R.layout.item_opt_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptHotBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block with id still holding the ID just
        // searched, skipping the constructor and reaching the throw below.
        missingId: {
            id = R.id.opt_hot_like;
            ImageView likeIcon = rootView.findViewById(id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.opt_hot_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.opt_hot_roc;
            TextView rocText = rootView.findViewById(id);
            if (rocText == null) {
                break missingId;
            }

            id = R.id.opt_hot_stock_reason;
            TextView stockReasonText = rootView.findViewById(id);
            if (stockReasonText == null) {
                break missingId;
            }

            // Unlike the others, this ID has no opt_hot prefix; it must still exist under this
            // root or bind fails.
            id = R.id.tv_stock_delay;
            TextView delayText = rootView.findViewById(id);
            if (delayText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a different root type
            // throws ClassCastException.
            return new ItemOptHotBinding((ConstraintLayout) rootView, likeIcon, nameText, rocText,
                    stockReasonText, delayText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
