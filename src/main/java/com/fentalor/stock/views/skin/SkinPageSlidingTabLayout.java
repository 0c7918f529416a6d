package com.fentalor.stock.views.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.brirotix.support.skin.widget.helper.SkinViewHelper;
import com.flyco.tablayout.SegmentTabLayout;

import app.skin.loader.SkinApplier;

/**
 * Tab strip that switches the pages of its host itself (no ViewPager): the host gives the titles
 * and listens for the selected tab.
 */
public class SkinPageSlidingTabLayout extends SegmentTabLayout implements SkinApplier {
    private final SkinViewHelper skinHelper = new SkinViewHelper(this);

    public SkinPageSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    /** Sets or renames the tabs; the selected tab stays. */
    public void setTitles(String[] titles) {
        setTabData(titles);
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
