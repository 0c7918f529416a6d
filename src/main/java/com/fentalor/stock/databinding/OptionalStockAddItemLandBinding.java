/*
 * Binds the optional_stock_add_item_land layout, a smaller variant of the add item with seven
 * child views and a LinearLayout root. Both inflate overloads end in bind, which looks up each id
 * in a fixed order and throws on the first missing one. An instance therefore exists only once all
 * seven views were found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class OptionalStockAddItemLandBinding implements ViewBinding {
    /**
     * Private; exposed through getRoot as the LinearLayout that bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIv;

    @NonNull
    public final TextView emptyTipTv;

    /**
     * Looked up as LinearLayout, while OptionalStockAddItemBinding expects a ConstraintLayout for
     * the same layout_add id, so the two classes cannot be swapped between layout files.
     */
    @NonNull
    public final LinearLayout layoutAdd;

    @NonNull
    public final RelativeLayout tipsLayout;

    @NonNull
    public final TextView tvBtnForQuotePermission;

    @NonNull
    public final TextView tvTipForQuotePermission;

    @NonNull
    public final TextView tvTitleQuotePermission;

    private OptionalStockAddItemLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
            @NonNull TextView emptyTipTv, @NonNull LinearLayout layoutAdd, @NonNull RelativeLayout tipsLayout,
            @NonNull TextView tvBtnForQuotePermission, @NonNull TextView tvTipForQuotePermission,
            @NonNull TextView tvTitleQuotePermission) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.emptyTipTv = emptyTipTv;
        this.layoutAdd = layoutAdd;
        this.tipsLayout = tipsLayout;
        this.tvBtnForQuotePermission = tvBtnForQuotePermission;
        this.tvTipForQuotePermission = tvTipForQuotePermission;
        this.tvTitleQuotePermission = tvTitleQuotePermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionalStockAddItemLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionalStockAddItemLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. The inflater's own attach flag stays
        // false, so the call returns this layout's root, which is what bind needs.
        View root = inflater.inflate(R.layout.optional_stock_add_item_land, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionalStockAddItemLandBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Every break leaves id at the view that was just missed. For example, a layout without
        // tv_btn_for_quote_permission gets through the first four lookups and throws naming that
        // id.
        missingId: {
            id = R.id.empty_iv;
            ImageView emptyIv = (ImageView) rootView.findViewById(id);
            if (emptyIv == null) {
                break missingId;
            }

            id = R.id.empty_tip_tv;
            TextView emptyTipTv = (TextView) rootView.findViewById(id);
            if (emptyTipTv == null) {
                break missingId;
            }

            id = R.id.layout_add;
            LinearLayout layoutAdd = (LinearLayout) rootView.findViewById(id);
            if (layoutAdd == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            RelativeLayout tipsLayout = (RelativeLayout) rootView.findViewById(id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_btn_for_quote_permission;
            TextView tvBtnForQuotePermission = (TextView) rootView.findViewById(id);
            if (tvBtnForQuotePermission == null) {
                break missingId;
            }

            id = R.id.tv_tip_for_quote_permission;
            TextView tvTipForQuotePermission = (TextView) rootView.findViewById(id);
            if (tvTipForQuotePermission == null) {
                break missingId;
            }

            id = R.id.tv_title_quote_permission;
            TextView tvTitleQuotePermission = (TextView) rootView.findViewById(id);
            if (tvTitleQuotePermission == null) {
                break missingId;
            }

            // Because the root is cast last, a root that is not a LinearLayout passes all lookups
            // and then throws a ClassCastException here.
            return new OptionalStockAddItemLandBinding((LinearLayout) rootView, emptyIv, emptyTipTv, layoutAdd,
                    tipsLayout, tvBtnForQuotePermission, tvTipForQuotePermission, tvTitleQuotePermission);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
