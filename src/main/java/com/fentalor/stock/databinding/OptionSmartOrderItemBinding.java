/*
 * Wraps the option_smart_order_item layout in one object whose public final fields give typed,
 * non-null access to each named child view. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up each id under the root in a fixed order and throws on the first one that
 * is absent, so an instance exists only when every child was found. The root must be a
 * LinearLayout, because bind casts it to one.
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
import com.fentalor.stock.views.Triangle;

public final class OptionSmartOrderItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. Its declared type is LinearLayout because bind
     * casts the root to that type before building the object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expireTimeTv;

    @NonNull
    public final Triangle iconTriangle;

    /**
     * Bound from the id named info, so the field name and the layout id differ. When changing this
     * view, search the layout for info, not info_layout.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * layoutAbort, layoutAgain, layoutDetail, layoutEdit and layoutQuote are looked up as
     * TextView. The layout elements with these ids must be TextView or a subclass, or bind fails
     * with a ClassCastException.
     */
    @NonNull
    public final TextView layoutAbort;

    @NonNull
    public final TextView layoutAgain;

    @NonNull
    public final TextView layoutDetail;

    @NonNull
    public final TextView layoutEdit;

    @NonNull
    public final LinearLayout layoutOp;

    @NonNull
    public final TextView layoutQuote;

    @NonNull
    public final TextView orderTypeTv;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final TextView stockNameTv;

    @NonNull
    public final TextView titleBalance;

    @NonNull
    public final LinearLayout triggerPriceLayout;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvDurationEffect;

    @NonNull
    public final TextView tvNowPrice;

    @NonNull
    public final TextView tvSum;

    @NonNull
    public final TextView tvTradeType;

    @NonNull
    public final TextView tvTriggerPrice;

    private OptionSmartOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView expireTimeTv,
            @NonNull Triangle iconTriangle, @NonNull LinearLayout infoLayout, @NonNull TextView layoutAbort,
            @NonNull TextView layoutAgain, @NonNull TextView layoutDetail, @NonNull TextView layoutEdit,
            @NonNull LinearLayout layoutOp, @NonNull TextView layoutQuote, @NonNull TextView orderTypeTv,
            @NonNull TextView stateTv, @NonNull TextView stockNameTv, @NonNull TextView titleBalance,
            @NonNull LinearLayout triggerPriceLayout, @NonNull TextView tvBalance, @NonNull TextView tvCreateTime,
            @NonNull TextView tvDurationEffect, @NonNull TextView tvNowPrice, @NonNull TextView tvSum,
            @NonNull TextView tvTradeType, @NonNull TextView tvTriggerPrice) {
        this.rootView = rootView;
        this.expireTimeTv = expireTimeTv;
        this.iconTriangle = iconTriangle;
        this.infoLayout = infoLayout;
        this.layoutAbort = layoutAbort;
        this.layoutAgain = layoutAgain;
        this.layoutDetail = layoutDetail;
        this.layoutEdit = layoutEdit;
        this.layoutOp = layoutOp;
        this.layoutQuote = layoutQuote;
        this.orderTypeTv = orderTypeTv;
        this.stateTv = stateTv;
        this.stockNameTv = stockNameTv;
        this.titleBalance = titleBalance;
        this.triggerPriceLayout = triggerPriceLayout;
        this.tvBalance = tvBalance;
        this.tvCreateTime = tvCreateTime;
        this.tvDurationEffect = tvDurationEffect;
        this.tvNowPrice = tvNowPrice;
        this.tvSum = tvSum;
        this.tvTradeType = tvTradeType;
        this.tvTriggerPrice = tvTriggerPrice;
    }

    /**
     * Returns the root that was passed to bind, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static OptionSmartOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionSmartOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // attachToRoot stays false and attaching is done by hand below, so bind always receives
        // the item root rather than the parent.
        View root = inflater.inflate(R.layout.option_smart_order_item, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionSmartOrderItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // A labelled block: every failed lookup breaks out of it with id still holding the id just
        // tried, while success returns from inside, so the code after the block runs only on
        // failure. For example, if layout_edit is absent, the six lookups before it succeed, id is
        // set to R.id.layout_edit, and the break jumps straight to the throw.
        missingId: {
            id = R.id.expire_time_tv;
            TextView expireTimeTv = (TextView) rootView.findViewById(id);
            if (expireTimeTv == null) {
                break missingId;
            }

            id = R.id.icon_triangle;
            Triangle iconTriangle = (Triangle) rootView.findViewById(id);
            if (iconTriangle == null) {
                break missingId;
            }

            id = R.id.info;
            LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.layout_abort;
            TextView layoutAbort = (TextView) rootView.findViewById(id);
            if (layoutAbort == null) {
                break missingId;
            }

            id = R.id.layout_again;
            TextView layoutAgain = (TextView) rootView.findViewById(id);
            if (layoutAgain == null) {
                break missingId;
            }

            id = R.id.layout_detail;
            TextView layoutDetail = (TextView) rootView.findViewById(id);
            if (layoutDetail == null) {
                break missingId;
            }

            id = R.id.layout_edit;
            TextView layoutEdit = (TextView) rootView.findViewById(id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.layout_op;
            LinearLayout layoutOp = (LinearLayout) rootView.findViewById(id);
            if (layoutOp == null) {
                break missingId;
            }

            id = R.id.layout_quote;
            TextView layoutQuote = (TextView) rootView.findViewById(id);
            if (layoutQuote == null) {
                break missingId;
            }

            id = R.id.order_type_tv;
            TextView orderTypeTv = (TextView) rootView.findViewById(id);
            if (orderTypeTv == null) {
                break missingId;
            }

            id = R.id.state_tv;
            TextView stateTv = (TextView) rootView.findViewById(id);
            if (stateTv == null) {
                break missingId;
            }

            id = R.id.stock_name_tv;
            TextView stockNameTv = (TextView) rootView.findViewById(id);
            if (stockNameTv == null) {
                break missingId;
            }

            id = R.id.title_balance;
            TextView titleBalance = (TextView) rootView.findViewById(id);
            if (titleBalance == null) {
                break missingId;
            }

            id = R.id.trigger_price_layout;
            LinearLayout triggerPriceLayout = (LinearLayout) rootView.findViewById(id);
            if (triggerPriceLayout == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = (TextView) rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView tvCreateTime = (TextView) rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_duration_effect;
            TextView tvDurationEffect = (TextView) rootView.findViewById(id);
            if (tvDurationEffect == null) {
                break missingId;
            }

            id = R.id.tv_now_price;
            TextView tvNowPrice = (TextView) rootView.findViewById(id);
            if (tvNowPrice == null) {
                break missingId;
            }

            id = R.id.tv_sum;
            TextView tvSum = (TextView) rootView.findViewById(id);
            if (tvSum == null) {
                break missingId;
            }

            id = R.id.tv_trade_type;
            TextView tvTradeType = (TextView) rootView.findViewById(id);
            if (tvTradeType == null) {
                break missingId;
            }

            id = R.id.tv_trigger_price;
            TextView tvTriggerPrice = (TextView) rootView.findViewById(id);
            if (tvTriggerPrice == null) {
                break missingId;
            }

            // The cast to LinearLayout is the last step. A root of another type therefore passes
            // every lookup and then fails here with a ClassCastException instead of the
            // missing-view error.
            return new OptionSmartOrderItemBinding((LinearLayout) rootView, expireTimeTv, iconTriangle, infoLayout,
                    layoutAbort, layoutAgain, layoutDetail, layoutEdit, layoutOp, layoutQuote, orderTypeTv, stateTv,
                    stockNameTv, titleBalance, triggerPriceLayout, tvBalance, tvCreateTime, tvDurationEffect,
                    tvNowPrice, tvSum, tvTradeType, tvTriggerPrice);
        }
        // getResourceName turns the numeric id back into its full package:type/entry resource
        // name, so the message names the view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
