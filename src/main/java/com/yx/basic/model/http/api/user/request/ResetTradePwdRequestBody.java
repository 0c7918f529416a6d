/*
 * Write-only body pairing a new trade password with a phone captcha. Both stay null until set.
 */
package com.yx.basic.model.http.api.user.request;

public class ResetTradePwdRequestBody {
    private String newTraderPwd;
    private String phoneCaptcha;

    public void setNewTraderPwd(String newTraderPwd) {
        this.newTraderPwd = newTraderPwd;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }
}
