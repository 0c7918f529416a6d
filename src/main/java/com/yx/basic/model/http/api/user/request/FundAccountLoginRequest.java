/*
 * Immutable body pairing a fund account id with its password. Both are fixed by the constructor,
 * and there are no getters.
 */
package com.yx.basic.model.http.api.user.request;

public class FundAccountLoginRequest {
    private final String fundAccountId;
    private final String fundAccountPwd;

    public FundAccountLoginRequest(String fundAccountId, String fundAccountPwd) {
        this.fundAccountId = fundAccountId;
        this.fundAccountPwd = fundAccountPwd;
    }
}
