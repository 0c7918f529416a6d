/*
 * Declares a single callback, refresh(), for components that reload their content on request.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment;

public interface Refreshable {
    void refresh();
}
