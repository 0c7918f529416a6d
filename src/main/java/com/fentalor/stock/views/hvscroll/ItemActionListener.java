package com.fentalor.stock.views.hvscroll;

/**
 * Returning true means the click is consumed; the adapter then resets the title drag.
 */
public interface ItemActionListener {
  boolean onItemLongClick(int position);

  boolean onItemClick(int position);
}
