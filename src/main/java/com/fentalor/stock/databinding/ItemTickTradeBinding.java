/*
 * Maps the item_tick_trade layout onto four child views plus its LinearLayout root. Callers obtain
 * an instance either through inflate, which creates the row, or through bind on an existing row.
 * Every path ends in bind, which returns only when the direction icon and the count, name and
 * price views are all found.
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

public final class ItemTickTradeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    private ItemTickTradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView directionIcon, @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.directionIcon = directionIcon;
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTickTradeBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null, with i naming it. If
        // iv_direction is absent, for instance, the later ids are never searched and the message
        // reports iv_direction.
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
                        // The root must be a LinearLayout for this cast; the children are passed
                        // in the constructor's parameter order.
                        return new ItemTickTradeBinding((LinearLayout) view, directionIcon, countText, nameText, priceText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTickTradeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTickTradeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflater from returning the parent, so bind gets the row root while
        // layout params still come from the parent.
        View inflate = layoutInflater.inflate(R.layout.item_tick_trade, viewGroup, false);
        // true requires a non-null parent; the row is appended to it after binding data is
        // prepared.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
