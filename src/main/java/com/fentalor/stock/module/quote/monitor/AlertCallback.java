/*
 * Receives a stock price alert with its direction and price, and on/off toggle events.
 */
package com.fentalor.stock.module.quote.monitor;

public interface AlertCallback {
    void onPriceAlert(String stock, int direction, float price);
    void onToggle(boolean isOpen);

}
