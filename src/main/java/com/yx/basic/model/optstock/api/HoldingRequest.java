/*
 * Immutable single market value, set by the constructor.
 */
package com.yx.basic.model.optstock.api;

public class HoldingRequest {
    private final String market;

    public HoldingRequest(String market) {
        this.market = market;
    }
}
