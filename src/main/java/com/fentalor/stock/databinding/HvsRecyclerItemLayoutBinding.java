/*
 * Binds the hvs_recycler_item_layout layout, whose root is an HVScrollLayout, to its HVScrolllView
 * child and a title text view. inflate creates the tree and hands the root to bind. bind looks the
 * two children up in turn and builds the instance only when both are found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

public final class HvsRecyclerItemLayoutBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot with its HVScrollLayout type, so callers need no cast.
     */
    @NonNull
    private final HVScrollLayout rootView;

    @NonNull
    public final HVScrolllView moveLayout;

    @NonNull
    public final TextView titleTv;

    private HvsRecyclerItemLayoutBinding(@NonNull HVScrollLayout rootView,
            @NonNull HVScrolllView moveLayout, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.moveLayout = moveLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public HVScrollLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HvsRecyclerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HvsRecyclerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only providing layout params. Attaching is done below
        // when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.hvs_recycler_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HvsRecyclerItemLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.move_layout;
            HVScrolllView moveLayout = rootView.findViewById(id);
            if (moveLayout == null) {
                break missingId;
            }

            // The title text view is looked up under the id title1. If move_layout is missing,
            // this line is never reached and the message names move_layout instead.
            id = R.id.title1;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be an HVScrollLayout or the cast throws ClassCastException.
            return new HvsRecyclerItemLayoutBinding((HVScrollLayout) rootView, moveLayout, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
