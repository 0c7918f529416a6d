package com.fentalor.stock.module.quote.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brirotix.support.skin.widget.SkinCompatTextView;

/**
 * A chart tab that opens a list of periods or gears; its text shows the chosen one and its selected
 * state marks the tab in use.
 */
public class MinTabText extends SkinCompatTextView {

    public MinTabText(Context context) {
        this(context, null);
    }

    public MinTabText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MinTabText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
