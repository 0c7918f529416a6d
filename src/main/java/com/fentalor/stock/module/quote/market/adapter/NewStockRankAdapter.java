/*
 * Shows the new-listings rank as windowed rows in a horizontally scrolling list, built on
 * RankWindowAdapter. updatePage and getPosition pass the window through to the base class. Each
 * RowHolder first sets the market- and permission-dependent visibility, then either fills every
 * column with dashes for an unloaded row or fills it from the QuoteDetailItem. The fields are used
 * as they stand, including securityType as the text colour of the price, change ratio and change
 * columns.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.databinding.LayoutNewStocksRankItemBinding;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;

import java.util.List;

/**
 * The rows of the new-listings rank: name and code, change ratio, change and price, then volume,
 * amount, turnover rate and amplitude, then grey market change and winning rate (Hong Kong only).
 */
public class NewStockRankAdapter extends RankWindowAdapter<QuoteDetailItem> {
    /**
     * Only 0 shows the delay marker; every other value hides it.
     */
    private final int permission;
    /**
     * Compared exactly with "hk" at bind time; any other value, including "HK", hides the grey
     * market and winning-rate columns.
     */
    private final String market;

    public NewStockRankAdapter(Context context, int permission, String market) {
        super(context, R.layout.layout_new_stocks_rank_item);
        this.permission = permission;
        this.market = market;
    }

    /** The window starts at rank position first of total rows. */
    public void updatePage(int first, int total, List<QuoteDetailItem> list) {
        updateData(first, total, list);
    }

    /**
     * Maps a rank position to an index in the loaded page: with first 40, position 45 gives 5;
     * positions before the window give negative values, and positions past it give values beyond
     * the list.
     */
    public int getPosition(int position) {
        return getDataIndex(position);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new RowHolder(itemView);
    }

    private class RowHolder extends HVSRecyclerViewHolder {
        private final LayoutNewStocksRankItemBinding row;

        RowHolder(View itemView) {
            super(itemView);
            row = LayoutNewStocksRankItemBinding.bind(itemView);
        }

        @Override
        protected void bind2(int position, Object data) {
            super.bind2(position, data);
            QuoteDetailItem item = (QuoteDetailItem) data;
            // Visibility is set before the null check, so placeholder rows line up with loaded
            // ones in the same market.
            boolean hk = TextUtils.equals(market, "hk");
            row.greyRocText.setVisibility(hk ? View.VISIBLE : View.GONE);
            row.winningRateText.setVisibility(hk ? View.VISIBLE : View.GONE);
            row.delayLogoText.setVisibility(permission == 0 ? View.VISIBLE : View.GONE);
            // A null item is a rank position whose page is not loaded yet.
            if (item == null) {
                row.stockNameText.setText("--");
                row.stockCodeText.setText("--");
                row.nowText.setText("--");
                row.rocText.setText("--");
                row.changeText.setText("--");
                row.greyRocText.setText("--");
                row.winningRateText.setText("--");
                row.volumeText.setText("--");
                row.amountText.setText("--");
                row.turnoverRateText.setText("--");
                row.ampText.setText("--");
                return;
            }
            row.stockNameText.setText(item.stockName);
            // industryName is upper-cased and must be non-null for a loaded item.
            row.stockCodeText.setText(item.stockFullName + "." + item.industryName.toUpperCase());
            row.nowText.setText(item.sectorName);
            row.rocText.setText(item.currencyCode);
            row.changeText.setText(item.tradingSession);
            // securityType is passed as a colour int to all three price-related columns.
            row.nowText.setTextColor(item.securityType);
            row.rocText.setTextColor(item.securityType);
            row.changeText.setTextColor(item.securityType);
            // The rank quote carries no grey market or allotment figures.
            row.greyRocText.setText("--");
            row.winningRateText.setText("--");
            row.volumeText.setText(item.listingDate);
            row.amountText.setText(item.isinCode);
            row.turnoverRateText.setText(item.turnoverRate);
            row.ampText.setText(item.amplitude);
        }
    }
}
