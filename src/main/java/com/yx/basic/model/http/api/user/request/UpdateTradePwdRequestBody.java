/*
 * Write-only holder for the current trade password and its replacement.
 */
package com.yx.basic.model.http.api.user.request;

public class UpdateTradePwdRequestBody {
    private String newTraderPwd;
    private String traderPwd;

    public void setNewTraderPwd(String newTraderPwd) {
        this.newTraderPwd = newTraderPwd;
    }

    public void setTraderPwd(String traderPwd) {
        this.traderPwd = traderPwd;
    }
}
