package com.fentalor.stock.views.svscroll;

/**
 * Contract for anything that reads, bounds and receives shared horizontal scroll offsets, one per
 * index.
 */
public interface ScrollOffsetHost {
    int[] getScrollXOffset();
    int[] getScrollXOffsetMax();
    void setScrollXOffset(int[] xOffset);
}
