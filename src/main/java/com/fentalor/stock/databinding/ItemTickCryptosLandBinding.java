/*
 * Binds the item_tick_cryptos_land layout to typed fields. inflate builds the row and passes its
 * root to bind. bind finds the direction icon and the count, name and price views, then stores
 * them with the root LinearLayout that getRoot returns. If any of the four is absent, bind throws
 * instead of returning, so every field of an existing instance is non-null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class ItemTickCryptosLandBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final AutoSizeAppCompatTextView countText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AutoSizeAppCompatTextView priceText;

    private ItemTickCryptosLandBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView directionIcon,
            @NonNull AutoSizeAppCompatTextView countText,
            @NonNull AppCompatTextView nameText,
            @NonNull AutoSizeAppCompatTextView priceText) {
        this.rootView = rootView;
        this.directionIcon = directionIcon;
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTickCryptosLandBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error names the first view that failed. For
        // example, with iv_direction and tv_count present but tv_name absent, id equals
        // R.id.tv_name at the throw.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the constructor call
        // and falls through to the exception.
        missingId: {
            id = R.id.iv_direction;
            ImageView directionIcon = rootView.findViewById(id);
            if (directionIcon == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AutoSizeAppCompatTextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AutoSizeAppCompatTextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new ItemTickCryptosLandBinding((LinearLayout) rootView, directionIcon,
                    countText, nameText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTickCryptosLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTickCryptosLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's own root rather than the parent, and the
        // parent still supplies layout params; bind needs that root.
        View root = inflater.inflate(R.layout.item_tick_cryptos_land, parent, false);
        // A true flag requires a non-null parent, because the row is added to it by hand here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
