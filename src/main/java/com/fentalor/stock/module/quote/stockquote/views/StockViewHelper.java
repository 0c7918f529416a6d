/*
 * Final utility class with a static hook taking a tick view and a market status.
 */
package com.fentalor.stock.module.quote.stockquote.views;

public final class StockViewHelper {

    public static void applyTickView(TickViewable tickView, int marketStatus) {
    }

}
