/*
 * Binds the post-fix layout, R.layout.layout_post_fix: three label text views and three value text
 * views for amount, price and volume, plus the root ConstraintLayout, which is exposed twice. Both
 * inflate overloads end in bind. Bind checks the six child IDs in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class LayoutPostFixBinding implements ViewBinding {
    /**
     * Holds the same object as contentLayout. getRoot and the public field both return the cast
     * rootView.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelPostAmount;

    /**
     * Declared as AutoSizeAppCompatTextView, so label_post_price has to be that class, unlike the
     * other labels, which only need to be TextViews.
     */
    @NonNull
    public final AutoSizeAppCompatTextView labelPostPrice;

    @NonNull
    public final TextView labelPostVolume;

    /**
     * Not looked up by ID: bind assigns the root itself here. Code using it is working on the root
     * layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView postAmountText;

    @NonNull
    public final TextView postPriceText;

    @NonNull
    public final TextView postVolumeText;

    private LayoutPostFixBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView labelPostAmount, @NonNull AutoSizeAppCompatTextView labelPostPrice,
            @NonNull TextView labelPostVolume, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView postAmountText, @NonNull TextView postPriceText,
            @NonNull TextView postVolumeText) {
        this.rootLayout = rootLayout;
        this.labelPostAmount = labelPostAmount;
        this.labelPostPrice = labelPostPrice;
        this.labelPostVolume = labelPostVolume;
        this.contentLayout = contentLayout;
        this.postAmountText = postAmountText;
        this.postPriceText = postPriceText;
        this.postVolumeText = postVolumeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPostFixBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPostFixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params. When attachToParent is true, the parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_post_fix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPostFixBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = R.id.label_post_amount;
            TextView labelPostAmount = rootView.findViewById(id);
            if (labelPostAmount == null) {
                break missingId;
            }

            id = R.id.label_post_price;
            AutoSizeAppCompatTextView labelPostPrice = rootView.findViewById(id);
            if (labelPostPrice == null) {
                break missingId;
            }

            id = R.id.label_post_volume;
            TextView labelPostVolume = rootView.findViewById(id);
            if (labelPostVolume == null) {
                break missingId;
            }

            // Cast in the middle of the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after the three label IDs have been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_post_amount;
            TextView postAmountText = rootView.findViewById(id);
            if (postAmountText == null) {
                break missingId;
            }

            id = R.id.tv_post_price;
            TextView postPriceText = rootView.findViewById(id);
            if (postPriceText == null) {
                break missingId;
            }

            id = R.id.tv_post_volume;
            TextView postVolumeText = rootView.findViewById(id);
            if (postVolumeText == null) {
                break missingId;
            }

            // Reached only when all six child lookups succeed. The root is cast again, yielding
            // the same object as contentLayout.
            return new LayoutPostFixBinding((ConstraintLayout) rootView, labelPostAmount,
                    labelPostPrice, labelPostVolume, contentLayout, postAmountText, postPriceText,
                    postVolumeText);
        }
        // id keeps the failed lookup's ID. For example, if tv_post_amount is missing, the message
        // names it even when price and volume are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
