/*
 * Stand-in for gongwen marqueen (com.gongwen.marqueen, a flipping marquee view, not served here).
 * OnPageChangedListener: told when the marquee starts flipping to an item and when the flip has ended.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public abstract class OnPageChangedListener<V extends View, E> {
    public abstract void onPageChangeStart(V view, E data, int position);

    public abstract void onPageChangeEnd(V view, E data, int position);
}
