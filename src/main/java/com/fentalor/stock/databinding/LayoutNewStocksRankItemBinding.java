/*
 * Binds the stock-rank row layout, whose root is a LinearLayout, to typed fields. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and then pass
 * the new root to bind. bind looks up thirteen child views by id and stops at the first missing
 * one. The container field is not looked up: it is the root view cast to LinearLayout, so
 * container and getRoot return the same object.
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

/**
 * Instances exist only through bind; every field is final and set once.
 */
public final class LayoutNewStocksRankItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView ampText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView greyRocText;
    @NonNull
    public final TextView delayLogoText;
    /**
     * Same object as the root; no id lookup is done for it.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView nowText;
    @NonNull
    public final TextView rocText;
    @NonNull
    public final LinearLayout scrollLayout;
    @NonNull
    public final TextView stockCodeText;
    @NonNull
    public final TextView stockNameText;
    @NonNull
    public final TextView turnoverRateText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView winningRateText;

    /**
     * Stores the arguments unchanged; bind has already checked each looked-up view for null.
     */
    private LayoutNewStocksRankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
            @NonNull TextView ampText, @NonNull TextView changeText, @NonNull TextView greyRocText,
            @NonNull TextView delayLogoText, @NonNull LinearLayout container,
            @NonNull TextView nowText, @NonNull TextView rocText, @NonNull LinearLayout scrollLayout,
            @NonNull TextView stockCodeText, @NonNull TextView stockNameText,
            @NonNull TextView turnoverRateText, @NonNull TextView volumeText,
            @NonNull TextView winningRateText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.ampText = ampText;
        this.changeText = changeText;
        this.greyRocText = greyRocText;
        this.delayLogoText = delayLogoText;
        this.container = container;
        this.nowText = nowText;
        this.rocText = rocText;
        this.scrollLayout = scrollLayout;
        this.stockCodeText = stockCodeText;
        this.stockNameText = stockNameText;
        this.turnoverRateText = turnoverRateText;
        this.volumeText = volumeText;
        this.winningRateText = winningRateText;
    }

    /**
     * The covariant return lets callers use the root as a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
     * from a parent.
     */
    @NonNull
    public static LayoutNewStocksRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with a null parent and true,
     * parent.addView throws a NullPointerException after inflation.
     */
    @NonNull
    public static LayoutNewStocksRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here. The later addView does the attaching, which keeps root as the returned view
        // rather than parent.
        View root = inflater.inflate(R.layout.layout_new_stocks_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new row's root, not the parent, so lookups search only this layout.
        return bind(root);
    }

    @NonNull
    public static LayoutNewStocksRankItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is set just before its lookup, so a null result breaks out with id naming
            // the missing view. For example, a row without volume_tv exits with id equal to
            // R.id.volume_tv, and winning_rate_tv is never looked up.
            id = R.id.amount_tv;
            TextView amountText = (TextView) rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.amp_tv;
            TextView ampText = (TextView) rootView.findViewById(id);
            if (ampText == null) {
                break missingId;
            }

            id = R.id.change_tv;
            TextView changeText = (TextView) rootView.findViewById(id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.grey_roc_tv;
            TextView greyRocText = (TextView) rootView.findViewById(id);
            if (greyRocText == null) {
                break missingId;
            }

            id = R.id.mDelayLogo;
            TextView delayLogoText = (TextView) rootView.findViewById(id);
            if (delayLogoText == null) {
                break missingId;
            }

            // This cast sits between lookups and throws ClassCastException rather than breaking,
            // so a root that is not a LinearLayout fails here after the first five lookups
            // succeed.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.now_tv;
            TextView nowText = (TextView) rootView.findViewById(id);
            if (nowText == null) {
                break missingId;
            }

            id = R.id.roc_tv;
            TextView rocText = (TextView) rootView.findViewById(id);
            if (rocText == null) {
                break missingId;
            }

            id = R.id.scroll_layout;
            LinearLayout scrollLayout = (LinearLayout) rootView.findViewById(id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.stock_code_tv;
            TextView stockCodeText = (TextView) rootView.findViewById(id);
            if (stockCodeText == null) {
                break missingId;
            }

            id = R.id.stock_name_tv;
            TextView stockNameText = (TextView) rootView.findViewById(id);
            if (stockNameText == null) {
                break missingId;
            }

            id = R.id.turnover_rate_tv;
            TextView turnoverRateText = (TextView) rootView.findViewById(id);
            if (turnoverRateText == null) {
                break missingId;
            }

            id = R.id.volume_tv;
            TextView volumeText = (TextView) rootView.findViewById(id);
            if (volumeText == null) {
                break missingId;
            }

            id = R.id.winning_rate_tv;
            TextView winningRateText = (TextView) rootView.findViewById(id);
            if (winningRateText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view; the root is cast again because
            // the parameter type is LinearLayout.
            return new LayoutNewStocksRankItemBinding((LinearLayout) rootView, amountText, ampText,
                    changeText, greyRocText, delayLogoText, container, nowText, rocText,
                    scrollLayout, stockCodeText, stockNameText, turnoverRateText, volumeText,
                    winningRateText);
        }
        // Converts the id to its resource name so the NullPointerException message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
