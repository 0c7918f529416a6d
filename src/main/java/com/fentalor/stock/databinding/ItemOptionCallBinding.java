/*
 * Binds the option-call row layout, a ConstraintLayout root with one ImageView and eight TextViews
 * held as final fields that are set only in the private constructor. Callers either inflate the
 * layout, optionally attaching it to a parent, or pass an inflated view to bind. Every path ends
 * in bind, which checks all nine IDs in a fixed order and throws on the first one absent, so a
 * returned holder never has a null field.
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

public final class ItemOptionCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView directionIcon;

    @NonNull
    public final TextView bottomLeftText;

    @NonNull
    public final TextView bottomRightText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView openCountText;

    @NonNull
    public final TextView strikePriceText;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView volumeText;

    @NonNull
    public final TextView caFlagText;

    /**
     * Parameter order matches the order in which bind finds the views; adding a view means
     * updating the fields, this constructor and the call in bind together.
     */
    private ItemOptionCallBinding(@NonNull ConstraintLayout root, @NonNull ImageView directionIcon,
            @NonNull TextView bottomLeftText, @NonNull TextView bottomRightText,
            @NonNull TextView moreText, @NonNull TextView openCountText,
            @NonNull TextView strikePriceText, @NonNull TextView topText,
            @NonNull TextView volumeText, @NonNull TextView caFlagText) {
        this.root = root;
        this.directionIcon = directionIcon;
        this.bottomLeftText = bottomLeftText;
        this.bottomRightText = bottomRightText;
        this.moreText = moreText;
        this.openCountText = openCountText;
        this.strikePriceText = strikePriceText;
        this.topText = topText;
        this.volumeText = volumeText;
        this.caFlagText = caFlagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptionCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and nothing attached, so the root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // At this step the parent, if any, only shapes the root's layout params; attaching happens
        // next so that the inflated root is what bind receives.
        View root = inflater.inflate(R.layout.item_option_call, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionCallBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before calling findViewById, so a break leaves id on the failing
        // view; for example, if option_more and tv_ca_flag were both absent, option_more is
        // reported because it is checked first.
        missingId: {
            id = R.id.direction_iv;
            // findViewById infers its type from the variable, so a view with this ID but of
            // another type throws ClassCastException instead of breaking out.
            ImageView directionIcon = rootView.findViewById(id);
            if (directionIcon == null) {
                break missingId;
            }

            id = R.id.option_bottom_left_tv;
            TextView bottomLeftText = rootView.findViewById(id);
            if (bottomLeftText == null) {
                break missingId;
            }

            id = R.id.option_bottom_right_tv;
            TextView bottomRightText = rootView.findViewById(id);
            if (bottomRightText == null) {
                break missingId;
            }

            id = R.id.option_more;
            TextView moreText = rootView.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.option_open_count;
            TextView openCountText = rootView.findViewById(id);
            if (openCountText == null) {
                break missingId;
            }

            id = R.id.option_strike_price;
            TextView strikePriceText = rootView.findViewById(id);
            if (strikePriceText == null) {
                break missingId;
            }

            id = R.id.option_top_tv;
            TextView topText = rootView.findViewById(id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.option_volume;
            TextView volumeText = rootView.findViewById(id);
            if (volumeText == null) {
                break missingId;
            }

            id = R.id.tv_ca_flag;
            TextView caFlagText = rootView.findViewById(id);
            if (caFlagText == null) {
                break missingId;
            }

            return new ItemOptionCallBinding((ConstraintLayout) rootView, directionIcon, bottomLeftText, bottomRightText, moreText, openCountText, strikePriceText, topText, volumeText, caFlagText);
        }
        // Converts the integer ID into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
