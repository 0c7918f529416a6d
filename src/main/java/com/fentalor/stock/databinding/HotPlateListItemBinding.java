/*
 * Binds the hot_plate_list_item layout, rooted at a LinearLayout, to three typed text views. The
 * inflate overloads create the tree and pass it to bind. bind finds each text view in order and
 * either builds the instance or throws naming the first id that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class HotPlateListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView leadStockTv;

    @NonNull
    public final TextView plateNameTv;

    @NonNull
    public final TextView rocTv;

    private HotPlateListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView leadStockTv,
            @NonNull TextView plateNameTv, @NonNull TextView rocTv) {
        this.rootView = rootView;
        this.leadStockTv = leadStockTv;
        this.plateNameTv = plateNameTv;
        this.rocTv = rocTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotPlateListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotPlateListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached here, because parent only supplies layout params. addView
        // below attaches it when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.hot_plate_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotPlateListItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // id is updated before every lookup so a break leaves it on the failing view. For
            // example, with tv_lead_stock and tv_plate_name present but tv_roc absent, the message
            // names tv_roc.
            id = R.id.tv_lead_stock;
            TextView leadStockTv = rootView.findViewById(id);
            if (leadStockTv == null) {
                break missingId;
            }

            id = R.id.tv_plate_name;
            TextView plateNameTv = rootView.findViewById(id);
            if (plateNameTv == null) {
                break missingId;
            }

            id = R.id.tv_roc;
            TextView rocTv = rootView.findViewById(id);
            if (rocTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new HotPlateListItemBinding((LinearLayout) rootView, leadStockTv, plateNameTv,
                    rocTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
