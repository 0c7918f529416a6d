/*
 * Immutable pair of security account and password; both are set once by the constructor and cannot
 * change afterwards.
 */
package com.yx.basic.model.http.api.user.request;

public class VerifyFundAccountWithPswRequest {
    private final String securityAccount;
    private final String securityPassword;

    public VerifyFundAccountWithPswRequest(String securityAccount, String securityPassword) {
        this.securityAccount = securityAccount;
        this.securityPassword = securityPassword;
    }
}
