package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of item_kline_info: a row holding a K-line point's info.
 */
public class KInfoView extends LinearLayout {
    public KInfoView(Context context) {
        this(context, null);
    }

    public KInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
