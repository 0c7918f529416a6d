/*
 * Answers false for any listener and position.
 */
package com.fentalor.stock.views.hvscroll;

public final class ItemInterceptHelper {

  public static boolean shouldIntercept(ItemActionListener listener, int position) {
    return false;
  }
}
