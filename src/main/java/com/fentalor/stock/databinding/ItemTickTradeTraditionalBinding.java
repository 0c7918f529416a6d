/*
 * Binds the item_tick_trade_traditional layout, whose root is a ConstraintLayout, to a direction
 * icon and the count, name and price text views. Each public inflate delegates to bind after
 * inflating the row. bind either builds the instance with all four views found or throws a
 * NullPointerException naming the first absent id. getRoot hands back the ConstraintLayout for use
 * as the row view.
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

public final class ItemTickTradeTraditionalBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    private ItemTickTradeTraditionalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView directionIcon, @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.directionIcon = directionIcon;
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTickTradeTraditionalBinding bind(@NonNull View view) {
        // i is reassigned before every lookup. If tv_count is absent, for example, the checks stop
        // there and the message reports tv_count, not tv_name or tv_price.
        int i = R.id.iv_direction;
        ImageView directionIcon = (ImageView) view.findViewById(R.id.iv_direction);
        if (directionIcon != null) {
            i = R.id.tv_count;
            TextView countText = (TextView) view.findViewById(R.id.tv_count);
            if (countText != null) {
                i = R.id.tv_name;
                TextView nameText = (TextView) view.findViewById(R.id.tv_name);
                if (nameText != null) {
                    i = R.id.tv_price;
                    TextView priceText = (TextView) view.findViewById(R.id.tv_price);
                    if (priceText != null) {
                        // Unlike the other tick rows, this cast needs a ConstraintLayout root; a
                        // LinearLayout root would throw ClassCastException here.
                        return new ItemTickTradeTraditionalBinding((ConstraintLayout) view, directionIcon, countText, nameText, priceText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTickTradeTraditionalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTickTradeTraditionalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached returns the row root, which bind requires, while the parent supplies
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.item_tick_trade_traditional, viewGroup, false);
        // Passing true with a null parent fails at addView, so attaching needs a parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
