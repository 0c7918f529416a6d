/*
 * Gives typed access to the views of the option_trade_header_layout layout. Unlike an item
 * binding, it attaches the layout's content to a container the caller supplies and treats that
 * container as its root. inflate adds the layout to the parent and then runs bind on the parent,
 * so every lookup searches the parent's whole subtree. bind checks the ids in a fixed order and
 * throws on the first one it cannot find, so a built instance always holds all eleven child views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class OptionTradeHeaderLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whichever container inflate was given, or whichever
     * view was passed to bind, with no cast applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView changeTv;

    @NonNull
    public final TextView dropDownTv;

    @NonNull
    public final TextView marginTv;

    @NonNull
    public final TextView nowPriceTv;

    @NonNull
    public final TextView orderTypeTitleTv;

    @NonNull
    public final LinearLayout realTimeLayout;

    @NonNull
    public final TextView rocTv;

    @NonNull
    public final TextView stockCodeTv;

    @NonNull
    public final ConstraintLayout stockLayout;

    /**
     * Looked up as AutoSizeAppCompatTextView rather than TextView, so the element with id
     * stock_name_tv must be that class or a subclass.
     */
    @NonNull
    public final AutoSizeAppCompatTextView stockNameTv;

    @NonNull
    public final TextView tradingStatusTv;

    private OptionTradeHeaderLayoutBinding(@NonNull View rootView, @NonNull TextView changeTv,
            @NonNull TextView dropDownTv, @NonNull TextView marginTv, @NonNull TextView nowPriceTv,
            @NonNull TextView orderTypeTitleTv, @NonNull LinearLayout realTimeLayout, @NonNull TextView rocTv,
            @NonNull TextView stockCodeTv, @NonNull ConstraintLayout stockLayout,
            @NonNull AutoSizeAppCompatTextView stockNameTv, @NonNull TextView tradingStatusTv) {
        this.rootView = rootView;
        this.changeTv = changeTv;
        this.dropDownTv = dropDownTv;
        this.marginTv = marginTv;
        this.nowPriceTv = nowPriceTv;
        this.orderTypeTitleTv = orderTypeTitleTv;
        this.realTimeLayout = realTimeLayout;
        this.rocTv = rocTv;
        this.stockCodeTv = stockCodeTv;
        this.stockLayout = stockLayout;
        this.stockNameTv = stockNameTv;
        this.tradingStatusTv = tradingStatusTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because the layout's content is placed straight into
     * the given container.
     */
    @NonNull
    public static OptionTradeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is parent, before anything is
        // inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the result to parent when parent is non-null. After
        // this line, the layout's views are already children of the container.
        inflater.inflate(R.layout.option_trade_header_layout, parent);
        // Binds against the parent rather than the inflated view, so getRoot later returns the
        // container. If the container already held views with the same ids, findViewById may
        // return one of those instead.
        return bind(parent);
    }

    @NonNull
    public static OptionTradeHeaderLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Each failed lookup leaves id at the id just tried and breaks to the throw below.
        // Reaching the return means all eleven views were found.
        missingId: {
            id = R.id.change_tv;
            TextView changeTv = (TextView) rootView.findViewById(id);
            if (changeTv == null) {
                break missingId;
            }

            id = R.id.drop_down_tv;
            TextView dropDownTv = (TextView) rootView.findViewById(id);
            if (dropDownTv == null) {
                break missingId;
            }

            id = R.id.margin_tv;
            TextView marginTv = (TextView) rootView.findViewById(id);
            if (marginTv == null) {
                break missingId;
            }

            id = R.id.now_price_tv;
            TextView nowPriceTv = (TextView) rootView.findViewById(id);
            if (nowPriceTv == null) {
                break missingId;
            }

            id = R.id.order_type_title_tv;
            TextView orderTypeTitleTv = (TextView) rootView.findViewById(id);
            if (orderTypeTitleTv == null) {
                break missingId;
            }

            id = R.id.real_time_layout;
            LinearLayout realTimeLayout = (LinearLayout) rootView.findViewById(id);
            if (realTimeLayout == null) {
                break missingId;
            }

            id = R.id.roc_tv;
            TextView rocTv = (TextView) rootView.findViewById(id);
            if (rocTv == null) {
                break missingId;
            }

            id = R.id.stock_code_tv;
            TextView stockCodeTv = (TextView) rootView.findViewById(id);
            if (stockCodeTv == null) {
                break missingId;
            }

            id = R.id.stock_layout;
            ConstraintLayout stockLayout = (ConstraintLayout) rootView.findViewById(id);
            if (stockLayout == null) {
                break missingId;
            }

            id = R.id.stock_name_tv;
            AutoSizeAppCompatTextView stockNameTv = (AutoSizeAppCompatTextView) rootView.findViewById(id);
            if (stockNameTv == null) {
                break missingId;
            }

            id = R.id.trading_status_tv;
            TextView tradingStatusTv = (TextView) rootView.findViewById(id);
            if (tradingStatusTv == null) {
                break missingId;
            }

            return new OptionTradeHeaderLayoutBinding(rootView, changeTv, dropDownTv, marginTv, nowPriceTv,
                    orderTypeTitleTv, realTimeLayout, rocTv, stockCodeTv, stockLayout, stockNameTv, tradingStatusTv);
        }
        // Resolves the numeric id to its full resource name so the exception names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
