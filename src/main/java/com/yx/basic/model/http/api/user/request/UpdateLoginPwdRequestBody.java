/*
 * Write-only holder for the old login password and the new one.
 */
package com.yx.basic.model.http.api.user.request;

public class UpdateLoginPwdRequestBody {
    private String oldPassword;
    private String password;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
