/*
 * Subclasses the Flyco sliding tab strip without changing its behaviour; the two-argument
 * constructor is the one layout inflation calls.
 */
package com.fentalor.stock.module.quote.optional.views;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The holdings tab strip: FlycoTabLayout's sliding tab layout.
 */
public class FlyTabLayout extends SlidingTabLayout {

    public FlyTabLayout(Context context) {
        super(context);
    }

    public FlyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
