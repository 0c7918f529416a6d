/*
 * Wraps an item_trade_grey_list row: a LinearLayout root holding latest price, rate-of-change,
 * stock code and stock name views. Three of these are AutoSizeTextView and the code is a plain
 * TextView. inflate creates the row and hands it to bind. bind checks all four ids before building
 * the object and otherwise throws with the resource name of the first absent one.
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
import com.fentalor.stock.views.AutoSizeTextView;

public final class ItemTradeGreyListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as AutoSizeTextView, so the layout must use that class for tv_latest_price or the
     * cast in bind fails.
     */
    @NonNull
    public final AutoSizeTextView latestPriceText;

    @NonNull
    public final AutoSizeTextView rocText;

    /**
     * Only the stock code is a plain TextView; its cast accepts any TextView subclass in the
     * layout.
     */
    @NonNull
    public final TextView stockCodeText;

    @NonNull
    public final AutoSizeTextView stockNameText;

    private ItemTradeGreyListBinding(@NonNull LinearLayout rootView, @NonNull AutoSizeTextView latestPriceText, @NonNull AutoSizeTextView rocText, @NonNull TextView stockCodeText, @NonNull AutoSizeTextView stockNameText) {
        this.rootView = rootView;
        this.latestPriceText = latestPriceText;
        this.rocText = rocText;
        this.stockCodeText = stockCodeText;
        this.stockNameText = stockNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTradeGreyListBinding bind(@NonNull View view) {
        // i is set before each lookup. If the price and tv_roc resolve but tv_stock_code does not,
        // i is R.id.tv_stock_code when the exception is built.
        int i = R.id.tv_latest_price;
        AutoSizeTextView latestPriceText = (AutoSizeTextView) view.findViewById(R.id.tv_latest_price);
        if (latestPriceText != null) {
            i = R.id.tv_roc;
            AutoSizeTextView rocText = (AutoSizeTextView) view.findViewById(R.id.tv_roc);
            if (rocText != null) {
                i = R.id.tv_stock_code;
                TextView stockCodeText = (TextView) view.findViewById(R.id.tv_stock_code);
                if (stockCodeText != null) {
                    i = R.id.tv_stock_name;
                    AutoSizeTextView stockNameText = (AutoSizeTextView) view.findViewById(R.id.tv_stock_name);
                    if (stockNameText != null) {
                        // The root must be a LinearLayout, and the arguments must keep the
                        // constructor's order: price, roc, code, name.
                        return new ItemTradeGreyListBinding((LinearLayout) view, latestPriceText, rocText, stockCodeText, stockNameText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTradeGreyListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTradeGreyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false returns the row root itself, which bind expects, rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.item_trade_grey_list, viewGroup, false);
        // true requires a non-null parent, since the row is added to it explicitly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
