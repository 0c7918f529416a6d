/*
 * Scroller for the banner pager that sets its own scroll time: both startScroll overloads use 500
 * ms, or 0 when noDuration is set so the move happens at once.
 */
package com.fentalor.stock.views.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 轮播的滚动器
 *
 */
public class BannerScroller extends Scroller {
    private int scrollDuration = 500;
    private boolean noDuration = false;

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, noDuration ? 0 : scrollDuration);
    }

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, noDuration ? 0 : scrollDuration);
    }
}
