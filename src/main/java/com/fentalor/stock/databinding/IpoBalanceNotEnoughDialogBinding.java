/*
 * Holds typed references to the views of the ipo_balance_not_enough_dialog layout: a LinearLayout
 * root, a title, cancel and confirm TextViews, and four GapLayout children. Callers either go
 * through an inflate overload, which always ends in bind, or hand an already inflated root
 * straight to bind. bind looks up every child by ID once, so later code reads the public final
 * fields instead of repeating findViewById. A missing child makes construction throw rather than
 * return a binding with an absent view.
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

public final class IpoBalanceNotEnoughDialogBinding implements ViewBinding {

    @NonNull
    public final GapLayout availableMoneyGap;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final GapLayout financeInterestGap;

    @NonNull
    public final GapLayout marginMoneyGap;

    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final GapLayout subscribeTotalMoneyGap;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Several share a type, so
     * swapping two TextView or GapLayout arguments would still compile but wire the wrong views.
     */
    private IpoBalanceNotEnoughDialogBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull GapLayout gapLayout, @NonNull GapLayout gapLayout2, @NonNull GapLayout gapLayout3, @NonNull GapLayout gapLayout4, @NonNull TextView textView3) {
        this.rootLayout = linearLayout;
        this.cancelButton = textView;
        this.confirmButton = textView2;
        this.availableMoneyGap = gapLayout;
        this.financeInterestGap = gapLayout2;
        this.marginMoneyGap = gapLayout3;
        this.subscribeTotalMoneyGap = gapLayout4;
        this.titleText = textView3;
    }

    @NonNull
    public static IpoBalanceNotEnoughDialogBinding bind(@NonNull View view) {
        // i is set to each ID just before its lookup, so the exception below names the first view
        // not found. For example, if cancel_btn is found but confirm_btn is not, i is
        // R.id.confirm_btn when control falls through.
        int i = R.id.cancel_btn;
        TextView textView = (TextView) view.findViewById(R.id.cancel_btn);
        if (textView != null) {
            i = R.id.confirm_btn;
            TextView textView2 = (TextView) view.findViewById(R.id.confirm_btn);
            if (textView2 != null) {
                i = R.id.gap_available_money;
                GapLayout gapLayout = (GapLayout) view.findViewById(R.id.gap_available_money);
                if (gapLayout != null) {
                    i = R.id.gap_finance_interest;
                    GapLayout gapLayout2 = (GapLayout) view.findViewById(R.id.gap_finance_interest);
                    if (gapLayout2 != null) {
                        i = R.id.gap_margin_money;
                        GapLayout gapLayout3 = (GapLayout) view.findViewById(R.id.gap_margin_money);
                        if (gapLayout3 != null) {
                            i = R.id.gap_subscribe_total_money;
                            GapLayout gapLayout4 = (GapLayout) view.findViewById(R.id.gap_subscribe_total_money);
                            if (gapLayout4 != null) {
                                i = R.id.title_tv;
                                TextView textView3 = (TextView) view.findViewById(R.id.title_tv);
                                if (textView3 != null) {
                                    // The cast requires the passed view to be a LinearLayout.
                                    // Another root type throws ClassCastException, even after
                                    // every child was found.
                                    return new IpoBalanceNotEnoughDialogBinding((LinearLayout) view, textView, textView2, gapLayout, gapLayout2, gapLayout3, gapLayout4, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // full package:type/entry name, for example one ending in id/confirm_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static IpoBalanceNotEnoughDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout parameters are not resolved against any container,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static IpoBalanceNotEnoughDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation always passes false, so the inflater returns the layout root itself rather
        // than the parent. Attaching is done by hand when z is true, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ipo_balance_not_enough_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
