package com.fentalor.stock.views.bubble;

/**
 * Side and place of a BubbleLayout's arrow: TOP and BOTTOM put it at the arrow position, the
 * others at the centre or near the right end of that side.
 */
public enum BubbleDirection {
    TOP, TOP_CENTER, TOP_RIGHT, BOTTOM, BOTTOM_CENTER, BOTTOM_RIGHT
}
