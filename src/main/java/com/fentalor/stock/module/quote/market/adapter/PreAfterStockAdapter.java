/*
 * Shows the US pre-market or after-hours rank as windowed rows in a horizontally scrolling list,
 * built on RankWindowAdapter. typeName, fixed at construction, decides which close closeOf reads;
 * setQuotePermission decides whether the delay marker shows. Each RowHolder sets the marker, then
 * fills the row with dashes if it is unloaded or from the QuoteDetailItem and its QuoteInfo.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;
import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.QuoteDetailItem;
import com.fentalor.stock.databinding.PreAfterStockListItemBinding;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * The rows of the US pre-market (USPRE_ALL) or after-hours rank: name and code, the regular close
 * (the previous one before the open), the extended-hours price and its change ratio.
 */
public class PreAfterStockAdapter extends RankWindowAdapter<QuoteDetailItem> {
    /**
     * Only the exact string "USPRE_ALL" selects the previous close; every other value uses the
     * current close.
     */
    private final String typeName;
    /**
     * Starts at 0, so the delay marker shows until a permission above 1 is set.
     */
    private int quotePermission;

    public PreAfterStockAdapter(Context context, String typeName) {
        super(context, R.layout.pre_after_stock_list_item);
        this.typeName = typeName;
    }

    public void setQuotePermission(int quotePermission) {
        this.quotePermission = quotePermission;
    }

    /**
     * Returns only the loaded page: index 0 is the row at rank position offset, not the top of the
     * rank.
     */
    public List<QuoteDetailItem> getDatas() {
        return getItems();
    }

    /**
     * Yields dashes for a missing quote or a zero close; otherwise it formats the close with the
     * quote's price_base. For example, with typeName "USPRE_ALL" and pclose 0, the row shows "--"
     * even when close is set.
     */
    private String closeOf(QuoteInfo info) {
        if (info == null || info.quote_data == null) {
            return "--";
        }
        double close = "USPRE_ALL".equals(typeName) ? info.quote_data.pclose : info.quote_data.close;
        return close == 0 ? "--" : CommonUtils.formatDecimal(info.price_base, close);
    }

    @Override
    protected HVSRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new RowHolder(itemView);
    }

    private class RowHolder extends HVSRecyclerViewHolder {
        private final PreAfterStockListItemBinding row;

        RowHolder(View itemView) {
            super(itemView);
            row = PreAfterStockListItemBinding.bind(itemView);
        }

        @Override
        protected void bind2(int position, Object data) {
            super.bind2(position, data);
            QuoteDetailItem item = (QuoteDetailItem) data;
            // Set before the null check, so placeholder rows show the same marker as loaded ones.
            row.delayText.setVisibility(quotePermission > 1 ? View.GONE : View.VISIBLE);
            if (item == null) {
                row.stockNameText.setText("--");
                row.stockCodeText.setText("--");
                row.closePriceText.setText("--");
                row.prePriceText.setText("--");
                row.rocText.setText("--");
                return;
            }
            row.stockNameText.setText(item.stockName);
            // industryName is upper-cased and must be non-null for a loaded item.
            row.stockCodeText.setText(item.stockFullName + "." + item.industryName.toUpperCase());
            row.closePriceText.setText(closeOf(item.quoteInfo));
            row.prePriceText.setText(item.sectorName);
            row.rocText.setText(item.currencyCode);
            // securityType is passed as a colour int to the price and change-ratio columns.
            row.prePriceText.setTextColor(item.securityType);
            row.rocText.setTextColor(item.securityType);
        }
    }
}
