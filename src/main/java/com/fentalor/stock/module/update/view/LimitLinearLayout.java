/*
 * A LinearLayout whose height is capped at half the screen height. onMeasure replaces the parent's
 * height spec with an AT_MOST spec of that size, so content can be shorter than the cap but never
 * taller. For example, a 1920 px screen allows at most 960 px, whatever the parent offers.
 */
package com.fentalor.stock.module.update.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;

public class LimitLinearLayout extends LinearLayout {
    public LimitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(WindowUtils.getScreenHeight(getContext()) / 2,
                                                            MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the screen height lookup throws, the incoming height spec is kept, so measurement
            // still proceeds without the cap.
            AppLog.logException("LimitLinearLayout", e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
