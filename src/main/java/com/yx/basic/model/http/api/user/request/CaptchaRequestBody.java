/*
 * Write-only request body holding an email and a phone number with area code side by side. Setters
 * store values without checks; unset strings stay null and both ints stay 0.
 */
package com.yx.basic.model.http.api.user.request;

public class CaptchaRequestBody {
    private String areaCode;
    private String email;
    private String phoneNumber;
    private int type;
    private int userType;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
