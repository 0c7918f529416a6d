/*
 * Write-only holder for a single trade password value.
 */
package com.yx.basic.model.http.api.user.request;

public class SetTradePwdRequestBody {
    private String appTraderPwd;

    public void setAppTraderPwd(String appTraderPwd) {
        this.appTraderPwd = appTraderPwd;
    }
}
