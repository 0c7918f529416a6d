/*
 * Binds the sort popup layout, R.layout.layout_popup_opt_sort. It holds a card, three frames and
 * three images for ascending, descending and no sort, an indicator image and three text views.
 * Inflating with or without a parent always goes through bind. Bind resolves all eleven views by
 * ID in a fixed order and builds the binding only when every lookup succeeds. The first ID that
 * fails to resolve ends the process with a NullPointerException that names it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPopupOptSortBinding implements ViewBinding {
    /**
     * Private because getRoot exposes it with the narrower ConstraintLayout type, which bind
     * obtains by casting the view it is given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout sortAscFrame;

    @NonNull
    public final FrameLayout sortDescFrame;

    @NonNull
    public final FrameLayout sortNoneFrame;

    @NonNull
    public final ImageView indicatorImage;

    @NonNull
    public final ImageView sortAscImage;

    @NonNull
    public final ImageView sortDescImage;

    @NonNull
    public final ImageView sortNoneImage;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView rocText;

    @NonNull
    public final TextView thisYearText;

    private LayoutPopupOptSortBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CardView cardView, @NonNull FrameLayout sortAscFrame,
            @NonNull FrameLayout sortDescFrame, @NonNull FrameLayout sortNoneFrame,
            @NonNull ImageView indicatorImage, @NonNull ImageView sortAscImage,
            @NonNull ImageView sortDescImage, @NonNull ImageView sortNoneImage,
            @NonNull TextView changeText, @NonNull TextView rocText,
            @NonNull TextView thisYearText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.sortAscFrame = sortAscFrame;
        this.sortDescFrame = sortDescFrame;
        this.sortNoneFrame = sortNoneFrame;
        this.indicatorImage = indicatorImage;
        this.sortAscImage = sortAscImage;
        this.sortDescImage = sortDescImage;
        this.sortNoneImage = sortNoneImage;
        this.changeText = changeText;
        this.rocText = rocText;
        this.thisYearText = thisYearText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPopupOptSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no container layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupOptSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent serves only for layout
        // params. The add below is what attaches, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_popup_opt_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupOptSortBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = R.id.card_view;
            // findViewById searches rootView and its descendants depth-first and returns the first
            // match, so a duplicated ID binds whichever view comes first. Because the call is
            // generic, a view of another class under an ID throws ClassCastException at assignment
            // instead of breaking out.
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.fl_sort_asc;
            FrameLayout sortAscFrame = rootView.findViewById(id);
            if (sortAscFrame == null) {
                break missingId;
            }

            id = R.id.fl_sort_desc;
            FrameLayout sortDescFrame = rootView.findViewById(id);
            if (sortDescFrame == null) {
                break missingId;
            }

            id = R.id.fl_sort_none;
            FrameLayout sortNoneFrame = rootView.findViewById(id);
            if (sortNoneFrame == null) {
                break missingId;
            }

            id = R.id.iv_indicator;
            ImageView indicatorImage = rootView.findViewById(id);
            if (indicatorImage == null) {
                break missingId;
            }

            id = R.id.iv_sort_asc;
            ImageView sortAscImage = rootView.findViewById(id);
            if (sortAscImage == null) {
                break missingId;
            }

            id = R.id.iv_sort_desc;
            ImageView sortDescImage = rootView.findViewById(id);
            if (sortDescImage == null) {
                break missingId;
            }

            id = R.id.iv_sort_none;
            ImageView sortNoneImage = rootView.findViewById(id);
            if (sortNoneImage == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView changeText = rootView.findViewById(id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.tv_roc;
            TextView rocText = rootView.findViewById(id);
            if (rocText == null) {
                break missingId;
            }

            id = R.id.tv_this_year;
            TextView thisYearText = rootView.findViewById(id);
            if (thisYearText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups have returned non-null views. The cast needs
            // the root to be a ConstraintLayout.
            return new LayoutPopupOptSortBinding((ConstraintLayout) rootView, cardView,
                    sortAscFrame, sortDescFrame, sortNoneFrame, indicatorImage, sortAscImage,
                    sortDescImage, sortNoneImage, changeText, rocText, thisYearText);
        }
        // For example, if card_view and the three frames resolve but iv_indicator does not, id
        // holds R.id.iv_indicator and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
