package com.fentalor.stock.cryptos;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The minute and gear tabs of the cryptos chart layouts: the quote chart's minute tab text under
 * the name the cryptos layouts use.
 */
public class MinTabText extends com.fentalor.stock.module.quote.view.MinTabText {

    public MinTabText(Context context) {
        super(context);
    }

    public MinTabText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTabText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
