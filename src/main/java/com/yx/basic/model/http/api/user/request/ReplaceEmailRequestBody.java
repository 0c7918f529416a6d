/*
 * Immutable body: email, captcha and loginPwd are fixed by the constructor, and there are no
 * getters or setters.
 */
package com.yx.basic.model.http.api.user.request;

public class ReplaceEmailRequestBody {
    private final String email;
    private final String captcha;
    private final String loginPwd;

    public ReplaceEmailRequestBody(String email, String captcha, String loginPwd) {
        this.email = email;
        this.captcha = captcha;
        this.loginPwd = loginPwd;
    }
}
