/*
 * Horizontal scroll offset and its limit, implemented by both the header layout and the row
 * adapter.
 */
package com.fentalor.stock.views.hvscroll;

public interface ScrollOffsetProvider {
  int getScrollXOffset();

  int getScrollXOffsetMax();

  void setScrollXOffset(int offset);
}
