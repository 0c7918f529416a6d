/*
 * Binds the deal header layout: a PieChart from the MPAndroidChart library plus three parallel
 * rows for buy, neutral and sell under a ConstraintLayout root. Each row has a dot view, a label,
 * an amount and a proportion TextView. inflate builds the hierarchy from layout_deal_header
 * without attaching it, optionally adds it to the parent, and passes it to bind. bind resolves all
 * thirteen children one after another and returns a binding only if every one is present;
 * otherwise it throws, naming the first missing ID.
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

import com.github.mikephil.charting.charts.PieChart;
import com.fentalor.stock.R;

public final class LayoutDealHeaderBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so whatever view type sits at dot_buy is accepted; the
     * same holds for neutralDot and sellDot.
     */
    @NonNull
    public final View buyDot;
    @NonNull
    public final TextView buyProportion;
    @NonNull
    public final TextView buyText;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The MPAndroidChart pie; bind casts the view at pie_chart, so a different view type there
     * fails with ClassCastException.
     */
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final View sellDot;
    @NonNull
    public final TextView sellProportion;
    @NonNull
    public final TextView sellText;
    @NonNull
    public final TextView sellAmount;
    @NonNull
    public final View neutralDot;
    @NonNull
    public final TextView neutralAmount;
    @NonNull
    public final TextView neutralProportion;
    @NonNull
    public final TextView neutralText;
    @NonNull
    public final TextView buyAmount;

    /**
     * The parameter order (dots, chart, then buy, neutral and sell groups) differs from the field
     * order; since most arguments are TextViews, a swapped argument in bind would compile silently
     * and bind the wrong label.
     */
    private LayoutDealHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull View buyDot, @NonNull View neutralDot, @NonNull View sellDot, @NonNull PieChart pieChart, @NonNull TextView buyText, @NonNull TextView buyAmount, @NonNull TextView buyProportion, @NonNull TextView neutralText, @NonNull TextView neutralAmount, @NonNull TextView neutralProportion, @NonNull TextView sellText, @NonNull TextView sellAmount, @NonNull TextView sellProportion) {
        this.rootLayout = rootLayout;
        this.buyDot = buyDot;
        this.neutralDot = neutralDot;
        this.sellDot = sellDot;
        this.pieChart = pieChart;
        this.buyText = buyText;
        this.buyAmount = buyAmount;
        this.buyProportion = buyProportion;
        this.neutralText = neutralText;
        this.neutralAmount = neutralAmount;
        this.neutralProportion = neutralProportion;
        this.sellText = sellText;
        this.sellAmount = sellAmount;
        this.sellProportion = sellProportion;
    }

    @NonNull
    public static LayoutDealHeaderBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the final throw can name the exact
        // missing child.
        int id = R.id.dot_buy;
        View buyDot = rootView.findViewById(R.id.dot_buy);
        if (buyDot != null) {
            id = R.id.dot_neutral;
            View neutralDot = rootView.findViewById(R.id.dot_neutral);
            if (neutralDot != null) {
                id = R.id.dot_sell;
                View sellDot = rootView.findViewById(R.id.dot_sell);
                if (sellDot != null) {
                    id = R.id.pie_chart;
                    // Cast only after the three dots are found; the lookups run in the same order
                    // as the constructor arguments.
                    PieChart pieChart = (PieChart) rootView.findViewById(R.id.pie_chart);
                    if (pieChart != null) {
                        id = R.id.tv_buy;
                        TextView buyText = (TextView) rootView.findViewById(R.id.tv_buy);
                        if (buyText != null) {
                            id = R.id.tv_buy_amount;
                            TextView buyAmount = (TextView) rootView.findViewById(R.id.tv_buy_amount);
                            if (buyAmount != null) {
                                id = R.id.tv_buy_prop;
                                TextView buyProportion = (TextView) rootView.findViewById(R.id.tv_buy_prop);
                                if (buyProportion != null) {
                                    id = R.id.tv_neutral;
                                    TextView neutralText = (TextView) rootView.findViewById(R.id.tv_neutral);
                                    if (neutralText != null) {
                                        id = R.id.tv_neutral_amount;
                                        TextView neutralAmount = (TextView) rootView.findViewById(R.id.tv_neutral_amount);
                                        if (neutralAmount != null) {
                                            id = R.id.tv_neutral_prop;
                                            TextView neutralProportion = (TextView) rootView.findViewById(R.id.tv_neutral_prop);
                                            if (neutralProportion != null) {
                                                id = R.id.tv_sell;
                                                TextView sellText = (TextView) rootView.findViewById(R.id.tv_sell);
                                                if (sellText != null) {
                                                    id = R.id.tv_sell_amount;
                                                    TextView sellAmount = (TextView) rootView.findViewById(R.id.tv_sell_amount);
                                                    if (sellAmount != null) {
                                                        id = R.id.tv_sell_prop;
                                                        TextView sellProportion = (TextView) rootView.findViewById(R.id.tv_sell_prop);
                                                        if (sellProportion != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null; the root is cast to ConstraintLayout
                                                            // here, so a different root type throws
                                                            // ClassCastException.
                                                            return new LayoutDealHeaderBinding((ConstraintLayout) rootView, buyDot, neutralDot, sellDot, pieChart, buyText, buyAmount, buyProportion, neutralText, neutralAmount, neutralProportion, sellText, sellAmount, sellProportion);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_neutral_amount is absent, id still holds R.id.tv_neutral_amount, and
        // the message ends with that entry's full name in the package:id/tv_neutral_amount form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDealHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the caller's flag below, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.layout_deal_header, parent, false);
        if (attachToParent) {
            // parent is nullable, so attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received as its root.
        return this.rootLayout;
    }
}
