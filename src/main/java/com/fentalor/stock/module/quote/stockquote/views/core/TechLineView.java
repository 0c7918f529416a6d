/*
 * A themed checkbox for a technical-line option, with a fixed check drawable, the default dark
 * text colour and 14sp text.
 */
package com.fentalor.stock.module.quote.stockquote.views.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;
import com.brirotix.support.skin.widget.SkinCompatCheckBox;

public class TechLineView extends SkinCompatCheckBox {
    public TechLineView(Context context) {
        this(context, null);
    }

    public TechLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStyle(context, attrs);
    }

    private void setupStyle (Context context, AttributeSet attrs) {
        setButtonDrawable(R.drawable.selector_optional_stock_check_state);
        setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
        setTextSize(14);
        // Views created in code get default padding and layout params
        if (attrs == null) {
            // Padding is 10dp on the left, top and bottom and 12dp on the right. The params fill
            // the parent's width with wrapped height and a 12dp start margin, and since they are
            // LinearLayout params the parent should be a LinearLayout.
            setPadding(WindowUtils.dpToPx(10), WindowUtils.dpToPx(10), WindowUtils.dpToPx(12), WindowUtils.dpToPx(10));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMarginStart(WindowUtils.dpToPx(12));
            setLayoutParams(param);
        }
    }
}
