/*
 * Carries the old and the new trade fund password as a request body, each filled through its own
 * setter.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class UpdateTradeFundPwdRequest {
    private String oldPassword;
    private String password;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
