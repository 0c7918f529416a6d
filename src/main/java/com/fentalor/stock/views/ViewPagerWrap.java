package com.fentalor.stock.views;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose callbacks do nothing, so callers override only the ones they need.
 */
public abstract class ViewPagerWrap implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
