/*
 * Binds the optional_stock_add_item layout, which has a LinearLayout root, and exposes its
 * children as typed public fields. The two inflate overloads both finish in bind, and bind can
 * also be called on a root inflated elsewhere. bind walks the ids in a fixed order, stops at the
 * first absent one and throws, so a returned instance holds all eleven child views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class OptionalStockAddItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIv;

    @NonNull
    public final TextView emptyTipTv;

    /**
     * Typed ConstraintLayout here, whereas OptionalStockAddItemLandBinding looks up the same
     * layout_add id as LinearLayout. Each class must match its own layout file.
     */
    @NonNull
    public final ConstraintLayout layoutAdd;

    @NonNull
    public final LinearLayout layoutAddPic;

    @NonNull
    public final LinearLayout layoutAddStock;

    @NonNull
    public final RelativeLayout tipsLayout;

    @NonNull
    public final TextView tvAddStock;

    @NonNull
    public final TextView tvBtnForQuotePermission;

    @NonNull
    public final TextView tvImportStock;

    @NonNull
    public final TextView tvTipForQuotePermission;

    @NonNull
    public final TextView tvTitleQuotePermission;

    /**
     * Private; instances come only from bind, after every argument has been checked for null.
     */
    private OptionalStockAddItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
            @NonNull TextView emptyTipTv, @NonNull ConstraintLayout layoutAdd, @NonNull LinearLayout layoutAddPic,
            @NonNull LinearLayout layoutAddStock, @NonNull RelativeLayout tipsLayout, @NonNull TextView tvAddStock,
            @NonNull TextView tvBtnForQuotePermission, @NonNull TextView tvImportStock,
            @NonNull TextView tvTipForQuotePermission, @NonNull TextView tvTitleQuotePermission) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.emptyTipTv = emptyTipTv;
        this.layoutAdd = layoutAdd;
        this.layoutAddPic = layoutAddPic;
        this.layoutAddStock = layoutAddStock;
        this.tipsLayout = tipsLayout;
        this.tvAddStock = tvAddStock;
        this.tvBtnForQuotePermission = tvBtnForQuotePermission;
        this.tvImportStock = tvImportStock;
        this.tvTipForQuotePermission = tvTipForQuotePermission;
        this.tvTitleQuotePermission = tvTitleQuotePermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionalStockAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the returned root has no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionalStockAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the item root itself. The
        // parent, when given, only supplies layout parameters, and attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.optional_stock_add_item, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionalStockAddItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Each step sets id before its lookup, so when a view is null the break leaves id naming
        // that view. If tips_layout is absent, for example, the first five lookups succeed, id
        // holds R.id.tips_layout, and control jumps past the return to the throw.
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
            ConstraintLayout layoutAdd = (ConstraintLayout) rootView.findViewById(id);
            if (layoutAdd == null) {
                break missingId;
            }

            id = R.id.layout_add_pic;
            LinearLayout layoutAddPic = (LinearLayout) rootView.findViewById(id);
            if (layoutAddPic == null) {
                break missingId;
            }

            id = R.id.layout_add_stock;
            LinearLayout layoutAddStock = (LinearLayout) rootView.findViewById(id);
            if (layoutAddStock == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            RelativeLayout tipsLayout = (RelativeLayout) rootView.findViewById(id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_add_stock;
            TextView tvAddStock = (TextView) rootView.findViewById(id);
            if (tvAddStock == null) {
                break missingId;
            }

            id = R.id.tv_btn_for_quote_permission;
            TextView tvBtnForQuotePermission = (TextView) rootView.findViewById(id);
            if (tvBtnForQuotePermission == null) {
                break missingId;
            }

            id = R.id.tv_import_stock;
            TextView tvImportStock = (TextView) rootView.findViewById(id);
            if (tvImportStock == null) {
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

            // The root is cast to LinearLayout only here, after all lookups. A root of another
            // class therefore fails with a ClassCastException rather than the missing-view
            // message.
            return new OptionalStockAddItemBinding((LinearLayout) rootView, emptyIv, emptyTipTv, layoutAdd,
                    layoutAddPic, layoutAddStock, tipsLayout, tvAddStock, tvBtnForQuotePermission, tvImportStock,
                    tvTipForQuotePermission, tvTitleQuotePermission);
        }
        // Reached only when a lookup broke out of the block. getResourceName turns id into a
        // readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
