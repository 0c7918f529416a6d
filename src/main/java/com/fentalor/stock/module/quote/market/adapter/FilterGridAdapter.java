/*
 * Gives the A-share market page's field chips their own names for MarketGridAdapter's selection:
 * the selected position maps to the selected index, and the index type maps to the rank type.
 */
package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;

/**
 * The field chips of the A-share market page, as MarketGridAdapter.
 */
public class FilterGridAdapter extends MarketGridAdapter {
    public FilterGridAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return getSelectedIndex();
    }

    public void setSelectedPosition(int position) {
        setSelectedIndex(position);
    }

    public int getSelectedType() {
        return getRankType();
    }

    public void setIndexType(int indexType) {
        setRankType(indexType);
    }
}
