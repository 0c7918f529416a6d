/*
 * Draws one order-book level as a horizontal row. An optional label comes first, then bid and ask
 * halves of equal width. The bid half reads count, price, change, size; the ask half mirrors it as
 * price, change, size, count. bindData fills the texts and price colours, while callers drive the
 * two public ChangeViews directly. The setters only change visibility, colours, text size and
 * minimum widths, so they can be called in any order.
 */
package com.fentalor.stock.module.quote.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData;

/**
 * One level of the order book: bid price, size and order count on the left, the ask side on the
 * right, each with the change of its size since the last update.
 */
public class DealGradeView extends LinearLayout {

    /**
     * Exposed so callers can show or reset the size change of each side.
     */
    public final ChangeView bidChangeView;
    public final ChangeView askChangeView;
    private final TextView stallName;
    private final TextView bidPrice;
    private final TextView bidSize;
    private final TextView bidCount;
    private final TextView askPrice;
    private final TextView askSize;
    private final TextView askCount;
    private final LinearLayout bidSide;
    private final LinearLayout askSide;

    /**
     * The only constructor, so the view is built from a layout or with a null attribute set.
     */
    public DealGradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        stallName = text(context, Gravity.CENTER);
        stallName.setVisibility(GONE);
        addView(stallName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bidSide = side(context);
        askSide = side(context);
        bidCount = text(context, Gravity.CENTER);
        bidPrice = text(context, Gravity.START | Gravity.CENTER_VERTICAL);
        bidChangeView = new ChangeView(context);
        bidSize = text(context, Gravity.END | Gravity.CENTER_VERTICAL);
        askPrice = text(context, Gravity.START | Gravity.CENTER_VERTICAL);
        askChangeView = new ChangeView(context);
        askSize = text(context, Gravity.END | Gravity.CENTER_VERTICAL);
        askCount = text(context, Gravity.CENTER);
        bidSide.addView(bidCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bidSide.addView(bidPrice, weighted());
        bidSide.addView(bidChangeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bidSide.addView(bidSize, weighted());
        askSide.addView(askPrice, weighted());
        askSide.addView(askChangeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        askSide.addView(askSize, weighted());
        // The ask count goes last so both counts sit at the outer edges of the row.
        askSide.addView(askCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(bidSide, weighted());
        addView(askSide, weighted());
    }

    private static LayoutParams weighted() {
        // Zero width with weight 1, so siblings with this layout share the space left over
        // equally.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    private static LinearLayout side(Context context) {
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(HORIZONTAL);
        int pad = ChartUtils.dip2px(4);
        side.setPadding(pad, 0, pad, 0);
        return side;
    }

    private static TextView text(Context context, int gravity) {
        TextView view = new AppCompatTextView(context);
        view.setGravity(gravity);
        view.setMaxLines(1);
        view.setTextColor(ChartUtils.getTextColorTitle());
        return view;
    }

    /**
     * Whether the order counts (brokers) of both sides are shown.
     */
    public void setShowBroker(boolean show) {
        // GONE rather than INVISIBLE, so the weighted price and size take the freed width.
        bidCount.setVisibility(show ? VISIBLE : GONE);
        askCount.setVisibility(show ? VISIBLE : GONE);
    }

    public void setColor(int bidBackground, int askBackground) {
        bidSide.setBackgroundColor(bidBackground);
        askSide.setBackgroundColor(askBackground);
    }

    /**
     * Prices take the rise or fall colour against the previous close; a null item shows dashes.
     */
    public void bindData(@Nullable PositionQuoteData.PositionItem item, double preClose, int priceBase) {
        if (item == null) {
            // The order counts also show dashes here, unlike an empty side, which leaves its count
            // blank.
            for (TextView view : new TextView[]{bidPrice, bidSize, bidCount, askPrice, askSize, askCount}) {
                view.setText("--");
                // Resets the colour that an earlier bindSide may have set.
                view.setTextColor(ChartUtils.getTextColorTitle());
            }
            return;
        }
        bindSide(bidPrice, bidSize, bidCount, item.bid_price, item.bid_size, item.bid_order_count, preClose, priceBase);
        bindSide(askPrice, askSize, askCount, item.ask_price, item.ask_size, item.ask_order_count, preClose, priceBase);
    }

    private static void bindSide(TextView price, TextView size, TextView count, double value, long volume, int orders,
                                 double preClose, int priceBase) {
        // A zero price marks an empty level on that side.
        boolean empty = ChartUtils.doubleEqualsZero(value);
        price.setText(empty ? "--" : ChartUtils.reBuildNum(priceBase, value));
        // With no level or no previous close there is nothing to compare, so the title colour is
        // used. Otherwise the colour follows the sign of the difference, e.g. 10.2 against a close
        // of 10 passes +0.2.
        price.setTextColor(empty || ChartUtils.doubleEqualsZero(preClose)
                ? ChartUtils.getTextColorTitle() : ChartUtils.getCandleColor(value - preClose));
        size.setText(empty ? "--" : ChartUtils.formatNumWithUnit(volume));
        // Wrapped in parentheses, e.g. 5 orders show "(5)".
        count.setText(empty ? "" : "(" + orders + ")");
    }

    /**
     * A label before the levels, such as the exchange of a US quote.
     */
    public void showStallName(boolean show, String name) {
        // The text is set even when the label is hidden.
        stallName.setVisibility(show ? VISIBLE : GONE);
        stallName.setText(name);
    }

    public void setTextSize(int sp) {
        // The change views are included so the whole row keeps one size, in sp.
        for (TextView view : new TextView[]{stallName, bidPrice, bidSize, bidCount, askPrice, askSize, askCount,
                bidChangeView, askChangeView}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Minimum width of the order counts, in dp.
     */
    public void setBrokerMinWidth(int dp) {
        // A common minimum width for both count columns.
        bidCount.setMinWidth(ChartUtils.dip2px(dp));
        askCount.setMinWidth(ChartUtils.dip2px(dp));
    }

    /**
     * Shows how much a level's size changed, "+n" in the rising colour or "-n" in the falling one.
     */
    public static class ChangeView extends AppCompatTextView {

        public ChangeView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMaxLines(1);
        }

        public void reset() {
            setText("");
            // Transparent as well as empty, so a later text stays hidden until showChange sets a
            // colour.
            setTextColor(Color.TRANSPARENT);
        }

        public void showChange(long change) {
            // Only a positive change gets a "+"; zero gets no sign and is coloured by
            // getCandleColor(0).
            setText((change > 0 ? "+" : "") + ChartUtils.formatNumWithUnit(change));
            setTextColor(ChartUtils.getCandleColor(change));
        }
    }
}
