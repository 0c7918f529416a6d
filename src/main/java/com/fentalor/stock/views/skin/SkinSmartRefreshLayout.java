package com.fentalor.stock.views.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.brirotix.support.skin.widget.helper.SkinBackgroundHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.skin.loader.SkinApplier;

/**
 * Pull-to-refresh layout whose background follows the skin.
 */
public class SkinSmartRefreshLayout extends SmartRefreshLayout implements SkinApplier {
    private final SkinBackgroundHelper skinHelper = new SkinBackgroundHelper(this);

    public SkinSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // The super constructor can call this before the helper field is set.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
