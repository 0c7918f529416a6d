/*
 * Reports a maximum scroll of 0 for any provider.
 */
package com.fentalor.stock.views.hvscroll;

public final class ScrollRangeHelper {
  public static int computeMaxScroll(ScrollOffsetProvider adapter) {
    return 0;
  }
}
