/*
 * Write-only body for resetting a login password with a phone captcha. The password field holds
 * whatever text is set, and userType starts at 0 when unset.
 */
package com.yx.basic.model.http.api.user.request;

public class ResetLoginPwdRequestBody {
    private String areaCode;
    private String password;
    private String phoneCaptcha;
    private String phoneNumber;
    private int userType;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
