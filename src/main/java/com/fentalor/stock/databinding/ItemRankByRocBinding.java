/*
 * Binds a ConstraintLayout row with five required TextViews for code, delay, name, price and roc.
 * bind looks them up in that order and returns a binding only if all are found; otherwise it
 * throws with the name of the first missing ID. inflate creates the row without attaching it, adds
 * it to the ViewGroup only when the flag is set, and calls bind.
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

public final class ItemRankByRocBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvDelay;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRoc;

    private ItemRankByRocBinding(@NonNull ConstraintLayout rootView, 
                                 @NonNull TextView tvCode, 
                                 @NonNull TextView tvDelay, 
                                 @NonNull TextView tvName, 
                                 @NonNull TextView tvPrice, 
                                 @NonNull TextView tvRoc) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvDelay = tvDelay;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvRoc = tvRoc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRankByRocBinding bind(@NonNull View view) {
        // i starts at tv_code and moves forward one ID per successful lookup; if tv_code is found
        // but tv_delay is absent, the message is built from R.id.tv_delay and the later IDs are
        // never searched.
        int i = R.id.tv_code;
        TextView tvCode = (TextView) view.findViewById(i);
        if (tvCode != null) {
            i = R.id.tv_delay;
            TextView tvDelay = (TextView) view.findViewById(i);
            if (tvDelay != null) {
                i = R.id.tv_name;
                TextView tvName = (TextView) view.findViewById(i);
                if (tvName != null) {
                    i = R.id.tv_price;
                    TextView tvPrice = (TextView) view.findViewById(i);
                    if (tvPrice != null) {
                        i = R.id.tv_roc;
                        TextView tvRoc = (TextView) view.findViewById(i);
                        if (tvRoc != null) {
                            // Since every child argument is a TextView, a swapped order would
                            // still compile; it must match the constructor's parameter order so
                            // that tvPrice and tvRoc, for instance, point at the right views.
                            return new ItemRankByRocBinding((ConstraintLayout) view, tvCode, tvDelay, tvName, 
                                    tvPrice, tvRoc);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemRankByRocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankByRocBinding inflate(@NonNull LayoutInflater parent, 
                                               @Nullable ViewGroup viewGroup, 
                                               boolean z) {
        // The ViewGroup is passed with false so the inflater uses it only for layout parameters; a
        // true flag with a null ViewGroup fails at addView.
        View inflate = parent.inflate(R.layout.item_rank_by_roc, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
