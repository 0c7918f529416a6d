/*
 * Shows a stock rank as windowed rows in a horizontally scrolling list, and adds one trailing row
 * under two conditions: at least one rank row exists, and either the tip flag or the end-of-list
 * flag is set. rowCount gives the windowed count from RankWindowAdapter, getItemCount adds the
 * trailing row, and getItemViewType marks every position past the rank rows as TYPE_TIP. The
 * trailing row's layout is chosen when its holder is created. Rank rows fill fifteen columns, by
 * position, from COLUMNS and a parallel value array, and show the delay marker from the user's
 * quote permission for market.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;
import com.fentalor.stock.views.hvscroll.ItemActionListener;
import com.yx.basic.common.SingleManager;

import java.util.List;

/**
 * The rows of a stock rank: name and code, then the fifteen columns of the rank's title (price,
 * change ratio, volume, change, 5-minute speed, amount, main and net inflow, turnover rate, market
 * value, amplitude, P/E, P/B, dividend yield, volume ratio). Below quote permission 2 a tip row
 * follows the rows.
 */
public class StockRankAdapter extends RankWindowAdapter<QuoteDetailItem> {
    /**
     * Rank rows use view type 0; this type marks the trailing tip or end-of-list row.
     */
    private static final int TYPE_TIP = 1;
    /**
     * The order must match the values array in bind2: the value at index i goes into COLUMNS[i],
     * and both have fifteen entries.
     */
    private static final int[] COLUMNS = {R.id.rank_now_tv, R.id.rank_roc_tv, R.id.rank_volume_tv,
            R.id.rank_change_tv, R.id.rank_speed_tv, R.id.rank_amount_tv, R.id.rank_main_inflow_tv,
            R.id.rank_net_inflow_tv, R.id.rank_turnover_tv, R.id.rank_market_cap_tv, R.id.rank_amplitude_tv,
            R.id.rank_pe_tv, R.id.rank_pb_tv, R.id.rank_dividend_yield_tv, R.id.rank_volume_ratio_tv};

    /**
     * Key for the user's quote permission when each row is bound; setUsMarket can replace it with
     * "us".
     */
    private String market;
    private boolean tipVisible;
    private boolean emptyVisible;
    private boolean fixedHeader;
    private boolean landscapeMode;
    private boolean fromConstituent;

    public StockRankAdapter(Context context, String market) {
        super(context, R.layout.stock_rank_list_item);
        this.market = market;
    }

    public void setFixedHeader(boolean fixedHeader) {
        this.fixedHeader = fixedHeader;
    }

    public void setLandscapeMode(boolean landscapeMode) {
        this.landscapeMode = landscapeMode;
    }

    public void setFromConstituent(boolean fromConstituent) {
        this.fromConstituent = fromConstituent;
    }

    /** The delay marker then follows the US quote permission. */
    public void setUsMarket(boolean usMarket) {
        // false leaves market unchanged; it does not restore an earlier value.
        if (usMarket) {
            market = "us";
        }
    }

    public void setItemClickListener(ItemActionListener listener) {
        setItemListener(listener);
    }

    /** Shows or hides the tip row of delayed quotes. */
    public void setLoadingVisible(boolean visible) {
        // Notifies only on a real change, because flipping the flag adds or removes the trailing
        // row.
        if (tipVisible != visible) {
            tipVisible = visible;
            notifyDataSetChanged();
        }
    }

    /**
     * setLoading and setDelayed both drive the same flag, so the last call wins: setDelayed(true)
     * followed by setLoading(false) hides the tip.
     */
    public void setLoading(boolean loading) {
        setLoadingVisible(loading);
    }

    public void setDelayed(boolean delayed) {
        setLoadingVisible(delayed);
    }

    /** Shows or hides the end-of-list row. */
    public void setEmptyVisible(boolean visible) {
        // The same flag also drives the trailing row, so the end-of-list row can only appear while
        // the list has rank rows.
        if (emptyVisible != visible) {
            emptyVisible = visible;
            notifyDataSetChanged();
        }
    }

    /**
     * Plain alias of updateData, as is setRankData.
     */
    public void updateItems(int offset, int total, List<QuoteDetailItem> list) {
        updateData(offset, total, list);
    }

    public void setRankData(int offset, int total, List<QuoteDetailItem> list) {
        updateData(offset, total, list);
    }

    public void setExtraState(boolean visible) {
        setEmptyVisible(visible);
    }

    /**
     * Both this method and getListPosition return the loaded-page index of a rank position, as
     * RankWindowAdapter computes it.
     */
    public int getFromOf(int position) {
        return getDataIndex(position);
    }

    public int getListPosition(int position) {
        return getDataIndex(position);
    }

    /**
     * The windowed count from RankWindowAdapter, without the trailing row; getItemCount and
     * getItemViewType both rely on it.
     */
    private int rowCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        int rows = rowCount();
        // With total 50 and tipVisible set, the count is 51; with no rank rows it stays 0, even
        // when a flag is set.
        return rows + (rows > 0 && (tipVisible || emptyVisible) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 50 rank rows, position 50 is the trailing row and positions 0 to 49 are rank rows.
        return position >= rowCount() ? TYPE_TIP : 0;
    }

    @NonNull
    @Override
    public HVSRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIP) {
            // When both flags are set, tipVisible wins and the tip layout is inflated; otherwise
            // the end-of-list layout is used.
            return new HVSRecyclerViewHolder(inflater.inflate(tipVisible ? R.layout.item_bmp_tip : R.layout.item_no_more, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new RankViewHolder(itemView);
    }

    private class RankViewHolder extends HVSRecyclerViewHolder {
        RankViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind2(int position, Object data) {
            super.bind2(position, data);
            QuoteDetailItem item = (QuoteDetailItem) data;
            // A null item gives an array of nulls, so the loop below writes dashes into every
            // column. The main and net inflow columns always get dashes.
            String[] values = item == null ? new String[COLUMNS.length] : new String[]{item.sectorName, item.currencyCode,
                    item.listingDate, item.tradingSession, item.stockCategory, item.isinCode, "--", "--",
                    item.turnoverRate, item.marketCap, item.amplitude, item.peRatio, item.pbRatio, item.dividendYield,
                    item.volumeRatio};
            setText2(R.id.stock_name_tv, item == null ? "--" : item.stockName);
            setText2(R.id.stock_code_tv, item == null ? "--" : item.stockFullName + "." + item.industryName.toUpperCase());
            for (int i = 0; i < COLUMNS.length; i++) {
                setText2(COLUMNS[i], values[i] == null ? "--" : values[i]);
            }
            // Colours are applied only for loaded items. The speed column takes its colour from
            // accerRate, and the other three from securityType.
            if (item != null) {
                setTextColor2(R.id.rank_now_tv, item.securityType);
                setTextColor2(R.id.rank_roc_tv, item.securityType);
                setTextColor2(R.id.rank_change_tv, item.securityType);
                setTextColor2(R.id.rank_speed_tv, item.accerRate);
            }
            View delay = getView(R.id.tv_delay);
            // Looked up on every bind: a permission above 1 hides the marker, and any lower value
            // shows it.
            delay.setVisibility(SingleManager.getUserInfo().getQuotePermission(market) > 1 ? View.GONE : View.VISIBLE);
        }
    }
}
