/*
 * Holds the views of the fast_close_order_confirm_item layout: a LinearLayout root and six
 * TextViews for entrust count, entrust price, order type title, order type, stock name and a tip.
 * inflate creates the tree and forwards its root to bind. bind resolves each TextView by id and
 * builds the binding only when all six are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FastCloseOrderConfirmItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView entrustCountText;

    @NonNull
    public final TextView entrustPriceText;

    /**
     * Title and value of the order type are separate views, dialog_order_type_title_tv and
     * dialog_order_type_tv; both are TextView, so only their position in the constructor call
     * tells them apart.
     */
    @NonNull
    public final TextView orderTypeTitleText;

    @NonNull
    public final TextView orderTypeText;

    @NonNull
    public final TextView stockNameText;

    @NonNull
    public final TextView tipText;

    private FastCloseOrderConfirmItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView entrustCountText, @NonNull TextView entrustPriceText,
            @NonNull TextView orderTypeTitleText, @NonNull TextView orderTypeText,
            @NonNull TextView stockNameText, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.entrustCountText = entrustCountText;
        this.entrustPriceText = entrustPriceText;
        this.orderTypeTitleText = orderTypeTitleText;
        this.orderTypeText = orderTypeText;
        this.stockNameText = stockNameText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastCloseOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastCloseOrderConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as this layout's root; attachToParent true then
        // adds it to parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.fast_close_order_confirm_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastCloseOrderConfirmItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Checks run in field order, dialog_entrust_count_tv first and tv_tip last, with id
        // updated before each so a failure reports exactly the view that was not found.
        missingId: {
            id = R.id.dialog_entrust_count_tv;
            TextView entrustCountText = rootView.findViewById(id);
            if (entrustCountText == null) {
                break missingId;
            }

            id = R.id.dialog_entrust_price_tv;
            TextView entrustPriceText = rootView.findViewById(id);
            if (entrustPriceText == null) {
                break missingId;
            }

            id = R.id.dialog_order_type_title_tv;
            TextView orderTypeTitleText = rootView.findViewById(id);
            if (orderTypeTitleText == null) {
                break missingId;
            }

            id = R.id.dialog_order_type_tv;
            TextView orderTypeText = rootView.findViewById(id);
            if (orderTypeText == null) {
                break missingId;
            }

            id = R.id.dialog_stock_name_tv;
            TextView stockNameText = rootView.findViewById(id);
            if (stockNameText == null) {
                break missingId;
            }

            // The tip view's id is tv_tip rather than following the dialog_ prefix of the other
            // five; it maps to tipText.
            id = R.id.tv_tip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; with six TextView
            // parameters, a swap would compile and bind the wrong view.
            return new FastCloseOrderConfirmItemBinding((LinearLayout) rootView, entrustCountText,
                    entrustPriceText, orderTypeTitleText, orderTypeText, stockNameText, tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
