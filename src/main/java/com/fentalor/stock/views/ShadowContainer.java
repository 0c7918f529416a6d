package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shadowed container of the search and statement layouts; styled by R.styleable.ShadowContainer
 * like NewShadowContainer, whose drawing it uses.
 */
public class ShadowContainer extends NewShadowContainer {
    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
