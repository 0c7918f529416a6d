/*
 * Write-only holder for an area code, a phone number and a password, each set through its own
 * setter; any field left unset stays null.
 */
package com.yx.basic.model.http.api.user.request;

public class VerifyLoginPasswordRequestBody {
    private String areaCode;
    private String password;
    private String phoneNumber;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
