/*
 * Text view for a number-style banner indicator, drawn as white 14sp text on the indicator
 * background drawable; every constructor leads to the three-argument one, which uses the default
 * text view style and then applies these settings.
 */
package com.fentalor.stock.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fentalor.stock.R;
import com.yx.basic.util.WindowUtils;

/**
 * 数字样式的指示器
 *
 */
public class NumberIndicator extends AppCompatTextView {

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        setTextSize(14f);
        setBackgroundResource(R.drawable.text_indicator_bg);
        // Five dp converted to pixels for the screen, used as equal padding on all four sides.
        int padding = WindowUtils.dpToPx(5.0F);
        setPadding(padding, padding, padding, padding);
    }
}
