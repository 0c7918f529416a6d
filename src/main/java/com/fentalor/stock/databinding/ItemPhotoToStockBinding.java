/*
 * Binds a ConstraintLayout row with a check image, stock id and name texts and a divider view,
 * giving callers typed references to each. inflate creates the row detached, attaches it to the
 * parent only on request, and calls bind. bind looks up the four children in a fixed order and
 * returns the binding only when all are present, otherwise it throws.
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

public final class ItemPhotoToStockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvStockId;
    @NonNull
    public final TextView tvStockName;
    @NonNull
    public final View vDivider;

    private ItemPhotoToStockBinding(@NonNull ConstraintLayout rootView, 
                                    @NonNull ImageView ivCheck, 
                                    @NonNull TextView tvStockId, 
                                    @NonNull TextView tvStockName, 
                                    @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvStockId = tvStockId;
        this.tvStockName = tvStockName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPhotoToStockBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so after a failed check it still names
        // the missing view; for example, if iv_check and tv_stock_id are found but tv_stock_name
        // is not, the message names tv_stock_name and v_divider is never searched.
        int i = R.id.iv_check;
        ImageView ivCheck = (ImageView) view.findViewById(i);
        if (ivCheck != null) {
            i = R.id.tv_stock_id;
            TextView tvStockId = (TextView) view.findViewById(i);
            if (tvStockId != null) {
                i = R.id.tv_stock_name;
                TextView tvStockName = (TextView) view.findViewById(i);
                if (tvStockName != null) {
                    i = R.id.v_divider;
                    View vDivider = view.findViewById(i);
                    if (vDivider != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found, so a missing child is reported before a wrong root type would be.
                        return new ItemPhotoToStockBinding((ConstraintLayout) view, ivCheck, tvStockId, tvStockName, 
                                vDivider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPhotoToStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoToStockBinding inflate(@NonNull LayoutInflater parent, 
                                                 @Nullable ViewGroup viewGroup, 
                                                 boolean z) {
        View inflate = parent.inflate(R.layout.item_photo_to_stock, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
