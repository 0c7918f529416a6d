/*
 * Carries the one stock id whose right the signal channel service checks.
 */
package com.yx.quote.conduct.http.api.request;

/**
 * Body of /zt-channel-apiserver/api/v1/check-right.
 */
public class SignalCheckRequest {
    public String stockId;

    public SignalCheckRequest(String stockId) {
        this.stockId = stockId;
    }
}
