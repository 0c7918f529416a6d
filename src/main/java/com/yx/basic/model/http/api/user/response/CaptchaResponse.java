/*
 * Read-only single captcha string, null until filled.
 */
package com.yx.basic.model.http.api.user.response;

public class CaptchaResponse {
    private String captcha;

    public String getCaptcha() {
        return captcha;
    }
}
