/*
 * Write-only holder for a captcha and a password.
 */
package com.yx.basic.model.http.api.user.request;

public class VerifyReplaceRequestBody {
    private String captcha;
    private String password;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
