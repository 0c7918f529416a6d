/*
 * Binds the activity_multi_kline layout, whose ConstraintLayout root holds a divider, a
 * MultiKlineView, a state layout, a back image and a text view. inflate builds the view tree and
 * delegates to bind. bind looks up the five ids in a fixed order and either constructs the binding
 * from them or throws naming the first missing id. The fields are final references set once, so a
 * binding stays tied to the tree it was built from.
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
import com.fentalor.stock.module.quote.view.MultiKlineView;
import com.fentalor.stock.views.state.StateLayout;

public final class ActivityMultiKlineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final MultiKlineView multiKlineView;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView textView;

    private ActivityMultiKlineBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull MultiKlineView multiKlineView, @NonNull StateLayout stateLayout,
            @NonNull ImageView backImage, @NonNull TextView textView) {
        this.rootView = rootView;
        this.divider = divider;
        this.multiKlineView = multiKlineView;
        this.stateLayout = stateLayout;
        this.backImage = backImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultiKlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiKlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent lets the inflater build the root's layout params for that parent type;
        // attachToRoot stays false so that root is the inflated view, not the parent.
        View root = inflater.inflate(R.layout.activity_multi_kline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultiKlineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.divider;
            // The divider is bound as a plain View, so a view of any type under that id satisfies
            // the lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.multi_kline_view;
            MultiKlineView multiKlineView = rootView.findViewById(id);
            if (multiKlineView == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.tv_back;
            // tv_back must resolve to an ImageView here, because the generic findViewById result
            // is cast on assignment and a view of another class throws ClassCastException.
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, and getRoot returns it with that type.
            return new ActivityMultiKlineBinding((ConstraintLayout) rootView, divider,
                    multiKlineView, stateLayout, backImage, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
