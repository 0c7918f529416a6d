/*
 * Binds the cash-flow panel's seventeen children: a PieChart and sixteen TextViews. For each of
 * buy and sell there is a heading, plus a value and a title for big, medium and small; an amount
 * text and a title text complete the set. bind looks up the seventeen IDs in a fixed order, builds
 * the binding only if all exist, and otherwise throws with the first missing ID's name. inflate
 * puts the layout into a required parent and binds that parent, so getRoot returns that parent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockCashflowBinding implements ViewBinding {
    /**
     * Comes from cashflow_amount_tv. Like titleText, its name does not follow its ID, so trace it
     * to the layout by that ID.
     */
    @NonNull
    public final TextView amountText;
    /**
     * Each size has a value field and a matching ...Title field. The buy and sell sides mirror
     * each other field for field.
     */
    @NonNull
    public final TextView cashFlowBuyBig;
    @NonNull
    public final TextView cashFlowBuyBigTitle;
    @NonNull
    public final TextView cashFlowBuyMedium;
    @NonNull
    public final TextView cashFlowBuyMediumTitle;
    @NonNull
    public final TextView cashFlowBuySmall;
    @NonNull
    public final TextView cashFlowBuySmallTitle;
    /**
     * Heading for the buy side, taken from cash_flow_buy_title and looked up after the three buy
     * size pairs.
     */
    @NonNull
    public final TextView cashFlowBuyTitle;
    /**
     * The only non-text child. bind casts the view at cash_flow_pie to PieChart, so another type
     * there throws ClassCastException.
     */
    @NonNull
    public final PieChart cashFlowPie;
    @NonNull
    public final TextView cashFlowSellBig;
    @NonNull
    public final TextView cashFlowSellBigTitle;
    @NonNull
    public final TextView cashFlowSellMedium;
    @NonNull
    public final TextView cashFlowSellMediumTitle;
    @NonNull
    public final TextView cashFlowSellSmall;
    @NonNull
    public final TextView cashFlowSellSmallTitle;
    /**
     * The sell-side heading, looked up last among the sell views, right before the two cashflow_
     * IDs.
     */
    @NonNull
    public final TextView cashFlowSellTitle;
    /**
     * The view bind searched. After inflate this is the caller's parent.
     */
    @NonNull
    private final View rootView;
    /**
     * Comes from cashflow_title_tv, the final lookup in bind.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Arguments follow bind's lookup order: seven buy views, the pie, seven sell views, then
     * amount and title. textView15 and textView16 are stored into amountText and titleText, the
     * last two assignments.
     */
    private ViewStockCashflowBinding(@NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull PieChart pieChart, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16) {
        this.rootView = view;
        this.cashFlowBuyBig = textView;
        this.cashFlowBuyBigTitle = textView2;
        this.cashFlowBuyMedium = textView3;
        this.cashFlowBuyMediumTitle = textView4;
        this.cashFlowBuySmall = textView5;
        this.cashFlowBuySmallTitle = textView6;
        this.cashFlowBuyTitle = textView7;
        this.cashFlowPie = pieChart;
        this.cashFlowSellBig = textView8;
        this.cashFlowSellBigTitle = textView9;
        this.cashFlowSellMedium = textView10;
        this.cashFlowSellMediumTitle = textView11;
        this.cashFlowSellSmall = textView12;
        this.cashFlowSellSmallTitle = textView13;
        this.cashFlowSellTitle = textView14;
        this.amountText = textView15;
        this.titleText = textView16;
    }

    @NonNull
    public static ViewStockCashflowBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress. For example, if cash_flow_pie is absent, the
        // first seven lookups succeed, i becomes R.id.cash_flow_pie, the null result skips every
        // deeper block, and the throw names cash_flow_pie.
        int i = R.id.cash_flow_buy_big;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.cash_flow_buy_big_title;
            TextView textView2 = (TextView) view.findViewById(i);
            if (textView2 != null) {
                i = R.id.cash_flow_buy_medium;
                TextView textView3 = (TextView) view.findViewById(i);
                if (textView3 != null) {
                    i = R.id.cash_flow_buy_medium_title;
                    TextView textView4 = (TextView) view.findViewById(i);
                    if (textView4 != null) {
                        i = R.id.cash_flow_buy_small;
                        TextView textView5 = (TextView) view.findViewById(i);
                        if (textView5 != null) {
                            i = R.id.cash_flow_buy_small_title;
                            TextView textView6 = (TextView) view.findViewById(i);
                            if (textView6 != null) {
                                i = R.id.cash_flow_buy_title;
                                TextView textView7 = (TextView) view.findViewById(i);
                                if (textView7 != null) {
                                    // The pie sits between the buy and sell groups in the lookup
                                    // chain. A missing pie is therefore reported before any
                                    // problem with the sell views.
                                    i = R.id.cash_flow_pie;
                                    PieChart pieChart = (PieChart) view.findViewById(i);
                                    if (pieChart != null) {
                                        i = R.id.cash_flow_sell_big;
                                        TextView textView8 = (TextView) view.findViewById(i);
                                        if (textView8 != null) {
                                            i = R.id.cash_flow_sell_big_title;
                                            TextView textView9 = (TextView) view.findViewById(i);
                                            if (textView9 != null) {
                                                i = R.id.cash_flow_sell_medium;
                                                TextView textView10 = (TextView) view.findViewById(i);
                                                if (textView10 != null) {
                                                    i = R.id.cash_flow_sell_medium_title;
                                                    TextView textView11 = (TextView) view.findViewById(i);
                                                    if (textView11 != null) {
                                                        i = R.id.cash_flow_sell_small;
                                                        TextView textView12 = (TextView) view.findViewById(i);
                                                        if (textView12 != null) {
                                                            i = R.id.cash_flow_sell_small_title;
                                                            TextView textView13 = (TextView) view.findViewById(i);
                                                            if (textView13 != null) {
                                                                i = R.id.cash_flow_sell_title;
                                                                TextView textView14 = (TextView) view.findViewById(i);
                                                                if (textView14 != null) {
                                                                    // The two cashflow_ prefixed IDs are checked last.
                                                                    // An absent one is reported only once all fifteen
                                                                    // cash_flow_ views have been found.
                                                                    i = R.id.cashflow_amount_tv;
                                                                    TextView textView15 = (TextView) view.findViewById(i);
                                                                    if (textView15 != null) {
                                                                        i = R.id.cashflow_title_tv;
                                                                        TextView textView16 = (TextView) view.findViewById(i);
                                                                        if (textView16 != null) {
                                                                            // Reached only with all seventeen views non-null.
                                                                            return new ViewStockCashflowBinding(view, textView, textView2, textView3, textView4, textView5, textView6, textView7, pieChart, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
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
                    }
                }
            }
        }
        // Reached only on a null lookup. getResourceName turns i into the resource name used in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewStockCashflowBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent fails here with the message "parent", before inflation.
        Objects.requireNonNull(viewGroup, "parent");
        // The non-null root attaches the content to viewGroup. That is why the parent, not an
        // inflated child, is handed to bind.
        layoutInflater.inflate(R.layout.view_stock_cashflow, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
