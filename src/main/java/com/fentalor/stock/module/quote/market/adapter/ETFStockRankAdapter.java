/*
 * Binds the rows of an ETF category rank shown in a horizontally scrolling list, each row through
 * a RowHolder built on the item layout's view binding. The delay mark depends only on the quote
 * permission given at construction, and a row without data shows dashes.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.databinding.LayoutEtfStocksRankItemBinding;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;

/**
 * The rows of an ETF category rank: name and code, price, change ratio, change, volume and amount.
 * Below quote permission 2 the delay mark shows.
 */
public class ETFStockRankAdapter extends RankWindowAdapter<QuoteDetailItem> {
    private final String market;
    /**
     * Fixed for the adapter's life: a value above 1 hides the delay mark on every row, and 1 or
     * lower shows it.
     */
    private final int quotePermission;

    public ETFStockRankAdapter(Context context, String market, int quotePermission) {
        super(context, R.layout.layout_etf_stocks_rank_item);
        this.market = market;
        this.quotePermission = quotePermission;
    }

    /**
     * Maps a list position to the index of its data item through getDataIndex.
     */
    public int getRankIndex(int position) {
        return getDataIndex(position);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new RowHolder(itemView);
    }

    private class RowHolder extends HVSRecyclerViewHolder {
        private final LayoutEtfStocksRankItemBinding row;

        RowHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder and reused each time the row is rebound.
            row = LayoutEtfStocksRankItemBinding.bind(itemView);
        }

        @Override
        protected void bind2(int position, Object data) {
            super.bind2(position, data);
            QuoteDetailItem item = (QuoteDetailItem) data;
            // Set before the null check, so rows with no data show the mark too.
            row.mDelayLogo.setVisibility(quotePermission > 1 ? View.GONE : View.VISIBLE);
            if (item == null) {
                row.stockNameTv.setText("--");
                row.stockCodeTv.setText("--");
                row.nowTv.setText("--");
                row.rocTv.setText("--");
                row.changeTv.setText("--");
                row.volumeTv.setText("--");
                row.amountTv.setText("--");
                // Holders are reused, so the colours are reset to the name's colour; otherwise a
                // row with no data would keep the colours of the item it showed before.
                row.nowTv.setTextColor(row.stockNameTv.getCurrentTextColor());
                row.rocTv.setTextColor(row.stockNameTv.getCurrentTextColor());
                row.changeTv.setTextColor(row.stockNameTv.getCurrentTextColor());
                return;
            }
            row.stockNameTv.setText(item.stockName);
            row.stockCodeTv.setText(item.stockFullName + "." + item.industryName.toUpperCase());
            row.nowTv.setText(item.sectorName);
            row.rocTv.setText(item.currencyCode);
            row.changeTv.setText(item.tradingSession);
            row.nowTv.setTextColor(item.securityType);
            row.rocTv.setTextColor(item.securityType);
            row.changeTv.setTextColor(item.securityType);
            row.volumeTv.setText(item.listingDate);
            row.amountTv.setText(item.isinCode);
        }
    }
}
