/*
 * Response with a signal flag, a right flag and the signal type as a number.
 */
package com.yx.basic.model.http.api.gold.response;

public class StockZaldaVexChannelResponse {
    private boolean hasSignal;
    private boolean hasRight;
    private int signalType;

    public boolean isHasSignal() {
        return hasSignal;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public int getSignalType() {
        return signalType;
    }
}
