/*
 * Write-only registration body holding phone number, area code, captcha and password, plus a
 * source code and a thirdPartyId string. Setters store values without checks.
 */
package com.yx.basic.model.http.api.user.request;

public class RegisterRequestBody {
    private String areaCode;
    private String captcha;
    private String password;
    private String phoneNumber;
    /**
     * When left unset, source and userType start at 0 and thirdPartyId starts null.
     */
    private int source;
    private String thirdPartyId;
    private int userType;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
