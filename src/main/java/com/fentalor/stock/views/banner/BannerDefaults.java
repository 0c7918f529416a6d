/*
 * Supplies fixed banner defaults: looping is always on and every page is full width, whatever
 * factory is passed.
 */
package com.fentalor.stock.views.banner;

/**
 * 轮播的默认值
 *
 */
public final class BannerDefaults {
    public static boolean isLoop(CustomBanner.BannerViewFactory viewFactory) {
        return true;
    }

    public static float getPageWidth(CustomBanner.BannerViewFactory viewFactory, int position) {
        return 1f;
    }
}
