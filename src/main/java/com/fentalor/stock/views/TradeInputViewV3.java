package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The order ticket's price and quantity boxes (a TradeInputViewV2 with its step buttons).
 */
public class TradeInputViewV3 extends TradeInputViewV2 {
    public TradeInputViewV3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
