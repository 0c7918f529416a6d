package com.fentalor.stock.views.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.brirotix.support.skin.widget.helper.SkinViewHelper;
import com.fentalor.stock.views.YxSlidingTabLayout;

import app.skin.loader.SkinApplier;

/**
 * Sliding tab strip that re-applies its skinned attributes when the skin changes.
 */
public class SkinSlidingTabLayout extends YxSlidingTabLayout implements SkinApplier {
    private final SkinViewHelper skinHelper = new SkinViewHelper(this);

    public SkinSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    /** Titles in bold whether selected or not. */
    public void setAlwaysBold(boolean alwaysBold) {
        setTextBold(alwaysBold ? 2 : 1);
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
