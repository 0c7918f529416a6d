/*
 * Write-only holder for a new login password, a phone captcha and a flag saying whether that
 * captcha is needed; each field has only a setter.
 */
package com.yx.basic.model.http.api.user.request;

public class SetLoginPasswordRequestBody {
    private boolean needCaptcha;
    private String password;
    private String phoneCaptcha;

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }
}
