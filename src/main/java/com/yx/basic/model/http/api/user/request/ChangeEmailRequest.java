/*
 * Immutable body whose fields are set once by the constructor. It matches ReplaceEmailRequestBody
 * except that its third field is fundPwd.
 */
package com.yx.basic.model.http.api.user.request;

public class ChangeEmailRequest {
    private final String email;
    private final String captcha;
    private final String fundPwd;

    public ChangeEmailRequest(String email, String captcha, String fundPwd) {
        this.email = email;
        this.captcha = captcha;
        this.fundPwd = fundPwd;
    }
}
