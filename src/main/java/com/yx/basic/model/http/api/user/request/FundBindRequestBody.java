/*
 * Immutable body pairing a security account with its password. Both are fixed by the constructor,
 * and there are no getters.
 */
package com.yx.basic.model.http.api.user.request;

public class FundBindRequestBody {
    private final String securityAccount;
    private final String securityPassword;

    public FundBindRequestBody(String securityAccount, String securityPassword) {
        this.securityAccount = securityAccount;
        this.securityPassword = securityPassword;
    }
}
