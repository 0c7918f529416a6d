/*
 * Write-only body holding an area code, a phone number and a captcha, each null until its setter
 * runs.
 */
package com.yx.basic.model.http.api.user.request;

public class ReplacePhoneRequestBody {
    private String areaCode;
    private String captcha;
    private String phoneNumber;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
