/*
 * Stand-in for gongwen marqueen (com.gongwen.marqueen, a flipping marquee view, not served here).
 * OnItemClickListener: told which marquee item was tapped.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
