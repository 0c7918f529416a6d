/*
 * Write-only holder for a trade password and a login password, each filled through its own setter.
 */
package com.yx.basic.model.http.api.user.request;

public class TradeLoginRequest {
    private String appTraderPwd;
    private String password;

    public void setAppTraderPwd(String appTraderPwd) {
        this.appTraderPwd = appTraderPwd;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
