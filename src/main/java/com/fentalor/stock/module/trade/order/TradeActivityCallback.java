/*
 * Host activity hooks; TodayOrderFragment calls refreshPage after an order modification.
 */
package com.fentalor.stock.module.trade.order;

public interface TradeActivityCallback {
    void showToast(CharSequence message);

    void showTip(CharSequence tip);

    void refreshPage();

    void onLoginRequired();

    String getMarket3();
}
