/*
 * Shows the warrant net-inflow rank as windowed rows in a horizontally scrolling list, built on
 * RankWindowAdapter. Each RowHolder binds the row's bean and keeps it, so that the single click
 * listener set in its constructor can pass the current bean to the consumer. The six inflow
 * figures are all written and coloured by one helper, and an empty row is reset to dashes by
 * another.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.LayoutNetFlowItemBinding;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.api.response.WarrantInflowRank;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;
import com.yx.basic.common.callback.SingleConsumer;

/**
 * The rows of the warrant net-inflow rank: the underlying, then the net inflow into its bull-side
 * and bear-side products and into its calls, puts, bulls and bears, each in its rise or fall
 * colour. A tap hands the row to the consumer.
 */
public class NetFlowAdapter extends RankWindowAdapter<WarrantInflowRank.NetFlowBean> {
    /**
     * Upper-cased and appended to each code, so it must be non-null once a row has an asset: "hk"
     * turns code 00700 into "00700.HK".
     */
    private final String market;
    private final SingleConsumer<WarrantInflowRank.NetFlowBean> consumer;

    public NetFlowAdapter(Context context, String market, SingleConsumer<WarrantInflowRank.NetFlowBean> consumer) {
        super(context, R.layout.layout_net_flow_item);
        this.market = market;
        this.consumer = consumer;
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new RowHolder(itemView);
    }

    private class RowHolder extends HVSRecyclerViewHolder {
        private final LayoutNetFlowItemBinding row;
        /**
         * Stays null for rows outside the loaded window, so a tap there does nothing.
         */
        private WarrantInflowRank.NetFlowBean bean;

        RowHolder(View itemView) {
            super(itemView);
            row = LayoutNetFlowItemBinding.bind(itemView);
            // Set once per holder; it reads bean at tap time, so it follows whichever row the
            // holder is bound to.
            itemView.setOnClickListener(v -> {
                if (bean != null && consumer != null) {
                    consumer.accept(bean);
                }
            });
        }

        /**
         * Widens the long to double for formatting, and takes the colour from the same value, so
         * sign and colour stay consistent.
         */
        private void amount(TextView view, long value) {
            double amount = value;
            view.setText(QuoteFormatter.formatAmount(amount, 2, true));
            view.setTextColor(QuoteFormatter.getChangeColor(amount));
        }

        /**
         * Also resets the colour by asking for the colour of zero, so a recycled holder drops the
         * rise or fall colour of its previous row.
         */
        private void clear(TextView view) {
            view.setText("--");
            view.setTextColor(QuoteFormatter.getChangeColor(0d));
        }

        @Override
        protected void bind2(int position, Object data) {
            super.bind2(position, data);
            bean = (WarrantInflowRank.NetFlowBean) data;
            // Every field is reset before returning because holders are recycled; otherwise a row
            // with no data would show the figures of an earlier row.
            if (bean == null || bean.asset == null) {
                row.stockName.setText("--");
                row.stockCode.setText("--");
                row.delay.setVisibility(View.GONE);
                clear(row.posLong);
                clear(row.posShort);
                clear(row.typeCall);
                clear(row.typePut);
                clear(row.typeBull);
                clear(row.typeBear);
                return;
            }
            row.stockName.setText(bean.asset.name);
            row.stockCode.setText(bean.asset.secuCode + "." + market.toUpperCase());
            row.delay.setVisibility(bean.asset.delay ? View.VISIBLE : View.GONE);
            amount(row.posLong, bean.posLong);
            amount(row.posShort, bean.posShort);
            amount(row.typeCall, bean.call);
            amount(row.typePut, bean.put);
            amount(row.typeBull, bean.bull);
            amount(row.typeBear, bean.bear);
        }
    }
}
