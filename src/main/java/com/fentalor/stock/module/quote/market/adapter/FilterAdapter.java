package com.fentalor.stock.module.quote.market.adapter;

import android.content.Context;

/**
 * The field chips of the US market page, as MarketGridAdapter.
 */
public class FilterAdapter extends MarketGridAdapter {
    public FilterAdapter(Context context) {
        super(context);
    }

    public int getFieldIndex() {
        return getRankType();
    }

    public void setRankField(int field) {
        setRankType(field);
    }
}
