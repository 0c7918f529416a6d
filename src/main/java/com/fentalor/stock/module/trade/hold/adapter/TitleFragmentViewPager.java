/*
 * Abstract page adapter over NoStorePageAdapter, built with a null argument, that reports its page
 * count from a private count field.
 */
package com.fentalor.stock.module.trade.hold.adapter;

import com.fentalor.stock.views.adapter.NoStorePageAdapter;

public abstract class TitleFragmentViewPager extends NoStorePageAdapter {
    private int count;

    protected TitleFragmentViewPager() {
        super(null);
    }

    @Override
    public int getCount() {
        return count;
    }

}
