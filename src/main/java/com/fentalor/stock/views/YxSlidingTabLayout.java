package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The app's sliding tab strip over a ViewPager (flyco SlidingTabLayout, styled by its tl_* attributes).
 */
public class YxSlidingTabLayout extends SlidingTabLayout {

    public YxSlidingTabLayout(Context context) {
        super(context);
    }

    public YxSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YxSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
