/*
 * Row click callbacks: a long click is unhandled by default, and a click must be implemented.
 */
package com.fentalor.stock.views.hvscroll;

public interface ItemActionListener {
  default boolean onItemLongClick(int position) { return false; }

  boolean onItemClick(int position);
}
