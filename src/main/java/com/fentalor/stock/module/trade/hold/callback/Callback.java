/*
 * Single no-argument hook that implementers fill in to react to an action.
 */
package com.fentalor.stock.module.trade.hold.callback;

public interface Callback {

    void onAction();
}
