package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's flow layout of history and hot words (a FlowTag).
 */
public class YxFlowLayout extends FlowTag {
    public YxFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
