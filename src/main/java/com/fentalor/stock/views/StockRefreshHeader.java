package com.fentalor.stock.views;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's default pull-to-refresh header (HKApplication sets it on every SmartRefreshLayout):
 * the classic arrow, progress and state text.
 */
public class StockRefreshHeader extends ClassicsHeader {
    public StockRefreshHeader(Context context) {
        super(context);
        setDrawableSize(20f);
    }
}
