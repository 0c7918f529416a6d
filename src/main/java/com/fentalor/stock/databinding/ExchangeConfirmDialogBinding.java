/*
 * Gives typed access to the exchange_confirm_dialog tree: a LinearLayout root, one TextView and
 * four GapLayout views. inflate builds the tree and delegates to bind. bind finds each child by id
 * in a fixed order and stops at the first missing one, throwing with that id's resource name. The
 * constructor is private and every field final, so a binding comes only from inflate or bind and
 * its views never change.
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
import com.fentalor.stock.module.quote.market.view.GapLayout;

public final class ExchangeConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    /**
     * The four gap fields map in order to ids mGap1 through mGap4; their constructor arguments
     * share one type, so only position keeps them apart.
     */
    @NonNull
    public final GapLayout gap1;

    @NonNull
    public final GapLayout gap2;

    @NonNull
    public final GapLayout gap3;

    @NonNull
    public final GapLayout gap4;

    private ExchangeConfirmDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contentText, @NonNull GapLayout gap1, @NonNull GapLayout gap2,
            @NonNull GapLayout gap3, @NonNull GapLayout gap4) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.gap1 = gap1;
        this.gap2 = gap2;
        this.gap3 = gap3;
        this.gap4 = gap4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own root, which bind needs; the parent
        // only supplies layout params until addView below attaches it.
        View root = inflater.inflate(R.layout.exchange_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeConfirmDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Lookups run content_tv, mGap1, mGap2, mGap3, mGap4, and id is reassigned before each
        // one. If only mGap3 is absent, the first three resolve, id is left at R.id.mGap3 and the
        // message reports that name.
        missingId: {
            id = R.id.content_tv;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.mGap1;
            GapLayout gap1 = rootView.findViewById(id);
            if (gap1 == null) {
                break missingId;
            }

            id = R.id.mGap2;
            GapLayout gap2 = rootView.findViewById(id);
            if (gap2 == null) {
                break missingId;
            }

            id = R.id.mGap3;
            GapLayout gap3 = rootView.findViewById(id);
            if (gap3 == null) {
                break missingId;
            }

            id = R.id.mGap4;
            GapLayout gap4 = rootView.findViewById(id);
            if (gap4 == null) {
                break missingId;
            }

            return new ExchangeConfirmDialogBinding((LinearLayout) rootView, contentText, gap1,
                    gap2, gap3, gap4);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // so the failure is readable without looking up raw ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
