/*
 * Wraps the featuer_item layout: a LinearLayout root with a feature TextView and a pro-label
 * ImageView. inflate builds the tree and passes it to bind. bind casts the root into itemLayout,
 * then looks up the two children by id and throws with the resource name of the first one absent.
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

public final class FeatuerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Identical to the root from getRoot(); bind assigns it by cast, so no id check applies to it.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView featureText;

    @NonNull
    public final ImageView proLabelImage;

    private FeatuerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
            @NonNull TextView featureText, @NonNull ImageView proLabelImage) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.featureText = featureText;
        this.proLabelImage = proLabelImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatuerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatuerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's root for bind; the parent, when given,
        // only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.featuer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatuerItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // Runs before id is first assigned, so the missing-view path cannot be reached from
            // here; a root that is not a LinearLayout throws ClassCastException instead.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.mFeatureTv;
            TextView featureText = rootView.findViewById(id);
            if (featureText == null) {
                break missingId;
            }

            id = R.id.mProLabelIv;
            ImageView proLabelImage = rootView.findViewById(id);
            if (proLabelImage == null) {
                break missingId;
            }

            return new FeatuerItemBinding((LinearLayout) rootView, itemLayout, featureText,
                    proLabelImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
