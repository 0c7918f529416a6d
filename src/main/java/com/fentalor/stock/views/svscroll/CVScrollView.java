package com.fentalor.stock.views.svscroll;

import android.content.Context;
import android.util.AttributeSet;

import com.fentalor.stock.views.hvscroll.HVScrolllView;

/**
 * Horizontal scroll view of a CVScrollLayout row: like HVScrolllView it does not scroll on its
 * own touches; the layout moves it with scrollTo.
 */
public class CVScrollView extends HVScrolllView {
    public CVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
