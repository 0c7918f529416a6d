/*
 * Immutable pair of fund account and broker code, set once by the constructor and stored exactly
 * as passed.
 */
package com.yx.basic.model.http.api.user.request;

public class SwitchTradeAccountRequestBody {
    private final String fundAccount;
    private final String brokerCode;

    public SwitchTradeAccountRequestBody(String fundAccount, String brokerCode) {
        this.fundAccount = fundAccount;
        this.brokerCode = brokerCode;
    }
}
