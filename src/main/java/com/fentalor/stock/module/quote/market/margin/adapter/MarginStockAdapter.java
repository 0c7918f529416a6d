/*
 * Shows a list of margin stocks in which the reported row count can exceed the loaded data. Only
 * the rows inside a window that starts at offset map onto dataList; the other rows render as "--"
 * placeholders. Callers feed it through updateData and choose a mode with setMode. Mode 0 marks
 * each loaded row as delayed, and mode 1 with 20 or more rows appends a tip row. getItemCount,
 * getItemViewType and onCreateViewHolder must agree on that tip row, and bind2 reads each row back
 * through getItem.
 */
package com.fentalor.stock.module.quote.market.margin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MarginStockAdapter extends HVSRecyclerAdapter<QuoteDetailItem> {

    /**
     * Set by updateData independently of dataList's size, so rows beyond the loaded window still
     * count and bind as placeholders.
     */
    private int itemCount = 0; // 总item个数
    /**
     * List position of dataList's first element; getItem subtracts it, so position 45 with offset
     * 40 reads dataList index 5.
     */
    private int offset = 0; // 数据偏移量

    /**
     * Read on every count, view-type and bind call, so a change shows only once the list is
     * refreshed.
     */
    private int mode = 0; // 0 显示延迟标识，1 满20条时追加提示项

    public MarginStockAdapter(Context context, ArrayList<QuoteDetailItem> list) {
        // The row layout and the id of its scroll_layout view are passed to the base adapter,
        // which builds the stock rows.
        super(context, list, R.layout.margin_stock_list_item, R.id.scroll_layout);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new StockViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // With itemCount 25 in mode 1 the count is 26; with fewer than 20 rows, or in mode 0, no
        // tip row is added.
        if (mode == 1 && itemCount >= 20) {//满20条时追加一个提示项
            return itemCount + 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from 20 on gets type 1, so in mode 1 only positions 0 to 19 show stocks;
        // with 25 rows, positions 20 to 25 all use the tip layout.
        if (mode == 1 && position >= 20) {//提示项
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public QuoteDetailItem getItem(int position) {
        // Positions outside the loaded window give null instead of throwing: with offset 40 and 20
        // loaded items, position 30 gives index -10 and position 60 gives index 20, and both
        // return null; a null dataList also gives null.
        int index = position - offset;
        if (dataList != null && index >= 0 && index < dataList.size()) {
            return dataList.get(index);
        } else {
            return null;
        }
    }

    /**
     * offset and itemCount are stored before the list is handed to setDataList, so the window and
     * the count already match the new data when it is set.
     */
    public void updateData(int offset, int itemCount, List<QuoteDetailItem> dataList) {
        this.offset = offset;
        this.itemCount = itemCount;
        setDataList(dataList);
    }

    /**
     * Nothing is refreshed here; the caller must refresh the list before the tip row and the delay
     * markers change.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public HVSRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes only from getItemViewType in mode 1, and its view is the tip layout with no
        // data bound.
        if (viewType == 1) {//提示项
            return new PlaceholderViewHolder(inflater.inflate(R.layout.item_bmp_tip, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holds the tip row; it overrides nothing, so no stock data is bound to it.
     */
    private class PlaceholderViewHolder extends HVSRecyclerViewHolder {

        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class StockViewHolder extends HVSRecyclerViewHolder {

        private TextView stockNameView;//股票名称
        private TextView stockCodeView;//股票代码
        private TextView nowPriceView;//当前价格
        private TextView rocView;//涨跌幅
        private TextView marginRatioView;// 保证金比例
        private TextView changeView;//价格变化
        private TextView volumeView;// 成交量
        private TextView amountView;// 成交额
        private TextView turnoverRateView;//换手率
        private TextView peRatioView;// 市盈率
        private TextView ampView;//振幅
        private TextView marketValueView;//市值
        private TextView volumeRatioView;// 量比

        private View delayView;

        public StockViewHolder(View itemView) {
            super(itemView);

            stockNameView = itemView.findViewById(R.id.stock_name_tv);
            stockCodeView = itemView.findViewById(R.id.stock_code_tv);
            nowPriceView = itemView.findViewById(R.id.now_tv);
            rocView = itemView.findViewById(R.id.roc_tv);
            marginRatioView = itemView.findViewById(R.id.tv_margin_ratio);
            changeView = itemView.findViewById(R.id.change_tv);
            volumeView = itemView.findViewById(R.id.volume_tv);
            amountView = itemView.findViewById(R.id.amount_tv);
            turnoverRateView = itemView.findViewById(R.id.turnover_rate_tv);
            peRatioView = itemView.findViewById(R.id.pe_ratio_tv);
            ampView = itemView.findViewById(R.id.amp_tv);
            marketValueView = itemView.findViewById(R.id.market_value_tv);
            volumeRatioView = itemView.findViewById(R.id.volume_ratio_tv);

            delayView = itemView.findViewById(R.id.tv_delay);
        }

        @Override
        protected void bind2(int position, Object data) {
            super.bind2(position, data);
            // Reads the row through the adapter's offset-aware getItem instead of the data
            // argument, so rows outside the loaded window get null and take the placeholder
            // branch.
            QuoteDetailItem item = MarginStockAdapter.this.getItem(position);
            if (item != null) {
                stockNameView.setText(item.stockName);
                // The code cell joins stockFullName and the upper-cased industryName with a dot.
                stockCodeView.setText(item.stockFullName+"."+item.industryName.toUpperCase());
                nowPriceView.setText(item.sectorName);
                rocView.setText(item.currencyCode);
                changeView.setText(item.tradingSession);
                // The item's securityType value is applied as the text colour of the price, change
                // and change-rate cells.
                nowPriceView.setTextColor(item.securityType);
                changeView.setTextColor(item.securityType);
                rocView.setTextColor(item.securityType);
                marginRatioView.setText(item.closePrice);
                volumeView.setText(item.listingDate);
                amountView.setText(item.isinCode);
                turnoverRateView.setText(item.turnoverRate);
                peRatioView.setText(item.peRatio);
                ampView.setText(item.amplitude);
                marketValueView.setText(item.epsValue);
                volumeRatioView.setText(item.volumeRatio);
                if (mode == 0) {//模式0显示延迟标识
                    delayView.setVisibility(View.VISIBLE);
                } else {
                    delayView.setVisibility(View.GONE);
                }
            } else {
                // Placeholder rows use the colour getChangeColor gives for zero change, and they
                // hide the delay marker whatever the mode.
                int color = QuoteFormatter.getChangeColor(0.0);

                stockNameView.setText("--");
                stockCodeView.setText("--");
                nowPriceView.setText("--");
                changeView.setText("--");
                rocView.setText("--");
                marginRatioView.setText("--");


                nowPriceView.setTextColor(color);
                changeView.setTextColor(color);
                rocView.setTextColor(color);

                volumeView.setText("--");
                amountView.setText("--");
                turnoverRateView.setText("--");
                peRatioView.setText("--");
                ampView.setText("--");
                marketValueView.setText("--");
                volumeRatioView.setText("--");
                delayView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns the adapter's own list reference, so changes made to it alter what getItem reads.
     */
    public List<QuoteDetailItem> getDataList() {
        return dataList;
    }
}
