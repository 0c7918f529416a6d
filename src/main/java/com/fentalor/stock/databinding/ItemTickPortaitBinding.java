/*
 * Turns an inflated item_tick_portait row into one object holding its root LinearLayout, a
 * direction icon and the count, name and price text views. inflate creates the row and delegates
 * to bind. bind fills the fields only after every lookup succeeds and otherwise throws with the
 * name of the first missing id.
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

public final class ItemTickPortaitBinding implements ViewBinding {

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

    private ItemTickPortaitBinding(@NonNull LinearLayout rootView, @NonNull ImageView directionIcon, @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView priceText) {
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
    public static ItemTickPortaitBinding bind(@NonNull View view) {
        // i is updated before each lookup. When tv_price is the only absent view, for example, i
        // ends as R.id.tv_price and the message names it.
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
                        // Casting the root assumes the layout's top element is a LinearLayout;
                        // another type fails here with ClassCastException.
                        return new ItemTickPortaitBinding((LinearLayout) view, directionIcon, countText, nameText, priceText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTickPortaitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTickPortaitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching returns the row root itself rather than the parent, which is
        // what bind must receive.
        View inflate = layoutInflater.inflate(R.layout.item_tick_portait, viewGroup, false);
        // Attaching needs a real parent; a null parent with true fails at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
