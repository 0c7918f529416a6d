/*
 * Gives typed access to the views of one item_tick_detail row. inflate creates the row and hands
 * its root to bind. bind looks up the direction icon and the date, deal type, exchange, price and
 * volume text views, then wraps them with the root in one object whose fields never change. A
 * missing child stops bind with a NullPointerException carrying that view's resource name. An
 * instance therefore exists only when all six lookups succeed.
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
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemTickDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * bind fills this with the same LinearLayout as rootView, so contentLayout and getRoot() refer
     * to one view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView dealTypeText;

    @NonNull
    public final TextView exchangeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView volumeText;

    private ItemTickDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView directionIcon, @NonNull TextView dateText, @NonNull TextView dealTypeText, @NonNull TextView exchangeText, @NonNull TextView priceText, @NonNull TextView volumeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.directionIcon = directionIcon;
        this.dateText = dateText;
        this.dealTypeText = dealTypeText;
        this.exchangeText = exchangeText;
        this.priceText = priceText;
        this.volumeText = volumeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTickDetailBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress, and the nested checks stop at the first null.
        // For example, if date and deal type resolve but exchange does not, the final throw
        // reports R.id.tv_exchange.
        int i = R.id.iv_direction;
        // The root is cast before any child lookup, so a root that is not a LinearLayout fails
        // with ClassCastException even when every child exists.
        LinearLayout linearLayout = (LinearLayout) view;
        ImageView directionIcon = (ImageView) view.findViewById(R.id.iv_direction);
        if (directionIcon != null) {
            i = R.id.tv_date;
            TextView dateText = (TextView) view.findViewById(R.id.tv_date);
            if (dateText != null) {
                i = R.id.tv_deal_type;
                TextView dealTypeText = (TextView) view.findViewById(R.id.tv_deal_type);
                if (dealTypeText != null) {
                    i = R.id.tv_exchange;
                    TextView exchangeText = (TextView) view.findViewById(R.id.tv_exchange);
                    if (exchangeText != null) {
                        i = R.id.tv_price;
                        TextView priceText = (TextView) view.findViewById(R.id.tv_price);
                        if (priceText != null) {
                            i = R.id.tv_volume;
                            TextView volumeText = (TextView) view.findViewById(R.id.tv_volume);
                            if (volumeText != null) {
                                // The children are passed by position. Five of them are TextViews,
                                // so swapping two arguments would still compile but would bind the
                                // wrong text.
                                return new ItemTickDetailBinding((LinearLayout) view, linearLayout, directionIcon, dateText, dealTypeText, exchangeText, priceText, volumeText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTickDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTickDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the row's own root, which bind expects, while
        // the parent still provides layout params.
        View inflate = layoutInflater.inflate(R.layout.item_tick_detail, viewGroup, false);
        // When true, the parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
