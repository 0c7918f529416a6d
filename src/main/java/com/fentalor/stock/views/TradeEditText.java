package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Price box of the option order ticket.
 */
public class TradeEditText extends AppCompatEditText {
    public TradeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
