/*
 * Write-only request body: setters store each value, and with no getters the values cannot be read
 * back from the object.
 */
package com.yx.basic.model.http.api.user.request;

public class CaptchaActivateLoginRequestBody {
    private String areaCode;
    private String captcha;
    private String identifyCode;
    /**
     * languageHk, lineColorHk and quoteChartHk default to 0 when their setters are not called, so
     * an unset setting looks the same as 0.
     */
    private int languageHk;
    private int lineColorHk;
    private String phoneNumber;
    private int quoteChartHk;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public void setLanguageHk(int languageHk) {
        this.languageHk = languageHk;
    }

    public void setLineColorHk(int lineColorHk) {
        this.lineColorHk = lineColorHk;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQuoteChartHk(int quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }
}
