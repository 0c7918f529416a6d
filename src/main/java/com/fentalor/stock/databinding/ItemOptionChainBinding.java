/*
 * Binds the option-chain row layout, a ConstraintLayout root holding an ImageView, a LinearLayout,
 * a LinkHorizontalScrollView and twelve TextViews, all kept as final public fields. Inflating and
 * binding both end in bind, which looks up the fifteen child IDs in a fixed order. The holder is
 * built only if every lookup returns a view; otherwise the first missing ID is named in a
 * NullPointerException. Fields never change after construction, so a holder stays tied to the one
 * view tree it was bound to.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView;

public final class ItemOptionChainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView caIcon;

    @NonNull
    public final LinearLayout strikeLayout;

    /**
     * Declared with the LinkHorizontalScrollView type, so the view under scroll_layout must be
     * that class or the lookup in bind fails with a cast error.
     */
    @NonNull
    public final LinkHorizontalScrollView scrollLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView chainAskPriceText;

    @NonNull
    public final TextView chainAskSizeText;

    @NonNull
    public final TextView chainBidPriceText;

    @NonNull
    public final TextView chainBidSizeText;

    @NonNull
    public final TextView chainOpenText;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView impliedVolatilityText;

    @NonNull
    public final TextView latestPriceText;

    @NonNull
    public final TextView rocText;

    @NonNull
    public final TextView strikePriceText;

    @NonNull
    public final TextView volumeText;

    /**
     * Arguments arrive in the same order bind looks them up; root is the cast rootView and every
     * other argument is already known to be non-null.
     */
    private ItemOptionChainBinding(@NonNull ConstraintLayout root, @NonNull ImageView caIcon,
            @NonNull LinearLayout strikeLayout, @NonNull LinkHorizontalScrollView scrollLayout,
            @NonNull TextView amountText, @NonNull TextView chainAskPriceText,
            @NonNull TextView chainAskSizeText, @NonNull TextView chainBidPriceText,
            @NonNull TextView chainBidSizeText, @NonNull TextView chainOpenText,
            @NonNull TextView changeText, @NonNull TextView impliedVolatilityText,
            @NonNull TextView latestPriceText, @NonNull TextView rocText,
            @NonNull TextView strikePriceText, @NonNull TextView volumeText) {
        this.root = root;
        this.caIcon = caIcon;
        this.strikeLayout = strikeLayout;
        this.scrollLayout = scrollLayout;
        this.amountText = amountText;
        this.chainAskPriceText = chainAskPriceText;
        this.chainAskSizeText = chainAskSizeText;
        this.chainBidPriceText = chainBidPriceText;
        this.chainBidSizeText = chainBidSizeText;
        this.chainOpenText = chainOpenText;
        this.changeText = changeText;
        this.impliedVolatilityText = impliedVolatilityText;
        this.latestPriceText = latestPriceText;
        this.rocText = rocText;
        this.strikePriceText = strikePriceText;
        this.volumeText = volumeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptionChainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with neither parent nor attachment, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionChainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row itself; the parent's role here is
        // limited to generating layout params.
        View root = inflater.inflate(R.layout.item_option_chain, parent, false);
        if (attachToParent) {
            // Manual attach, which needs parent to be non-null even though the parameter is
            // nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionChainBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so its last value survives the break and feeds the
        // error message.
        int id;
        // Any break below jumps past the return to the throw, so the constructor runs only once
        // all fifteen views are found.
        missingId: {
            id = R.id.iv_ca;
            ImageView caIcon = rootView.findViewById(id);
            if (caIcon == null) {
                break missingId;
            }

            // Typed as LinearLayout, so a view of another type with this ID throws
            // ClassCastException here instead of breaking out.
            id = R.id.layout_strike;
            LinearLayout strikeLayout = rootView.findViewById(id);
            if (strikeLayout == null) {
                break missingId;
            }

            id = R.id.scroll_layout;
            // The scroll view is found the same way as the text views; this method does nothing
            // further with it.
            LinkHorizontalScrollView scrollLayout = rootView.findViewById(id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView amountText = rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_chain_ask_price;
            TextView chainAskPriceText = rootView.findViewById(id);
            if (chainAskPriceText == null) {
                break missingId;
            }

            id = R.id.tv_chain_ask_size;
            TextView chainAskSizeText = rootView.findViewById(id);
            if (chainAskSizeText == null) {
                break missingId;
            }

            id = R.id.tv_chain_bid_price;
            TextView chainBidPriceText = rootView.findViewById(id);
            if (chainBidPriceText == null) {
                break missingId;
            }

            id = R.id.tv_chain_bid_size;
            TextView chainBidSizeText = rootView.findViewById(id);
            if (chainBidSizeText == null) {
                break missingId;
            }

            id = R.id.tv_chain_open;
            TextView chainOpenText = rootView.findViewById(id);
            if (chainOpenText == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView changeText = rootView.findViewById(id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.tv_implied_volatility;
            TextView impliedVolatilityText = rootView.findViewById(id);
            if (impliedVolatilityText == null) {
                break missingId;
            }

            id = R.id.tv_latest_price;
            TextView latestPriceText = rootView.findViewById(id);
            if (latestPriceText == null) {
                break missingId;
            }

            id = R.id.tv_roc;
            TextView rocText = rootView.findViewById(id);
            if (rocText == null) {
                break missingId;
            }

            id = R.id.tv_strike_price;
            TextView strikePriceText = rootView.findViewById(id);
            if (strikePriceText == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            TextView volumeText = rootView.findViewById(id);
            if (volumeText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new ItemOptionChainBinding((ConstraintLayout) rootView, caIcon, strikeLayout, scrollLayout, amountText, chainAskPriceText, chainAskSizeText, chainBidPriceText, chainBidSizeText, chainOpenText, changeText, impliedVolatilityText, latestPriceText, rocText, strikePriceText, volumeText);
        }
        // Reached only by a break; a missing tv_roc, for example, would be reported by its full
        // resource name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException, the same type the other bindings in this
        // package throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
