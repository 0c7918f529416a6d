/*
 * Write-only login request body that carries an account string, a phone number with area code,
 * captcha data and several flags. Setters store values without checks, and there are no getters.
 */
package com.yx.basic.model.http.api.user.request;

public class CaptchaLoginRequestBody {
    private String account;
    private String areaCode;
    private String captcha;
    private int captchaType;
    /**
     * emailSet, mailSet, phoneSet and smsSet are Integer, so each stays null until set, unlike the
     * int fields, which start at 0. Null and 0 are therefore distinct values.
     */
    private Integer emailSet;
    /**
     * When their setters are not called, forceRegister starts false and captchaType and userType
     * start at 0.
     */
    private boolean forceRegister;
    private int languageHk;
    private int lineColorHk;
    private Integer mailSet;
    private String phoneNumber;
    private Integer phoneSet;
    private int quoteChartHk;
    private Integer smsSet;
    private int userType;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaType(int captchaType) {
        this.captchaType = captchaType;
    }

    public void setEmailSet(Integer emailSet) {
        this.emailSet = emailSet;
    }

    public void setForceRegister(boolean forceRegister) {
        this.forceRegister = forceRegister;
    }

    public void setLanguageHk(int languageHk) {
        this.languageHk = languageHk;
    }

    public void setLineColorHk(int lineColorHk) {
        this.lineColorHk = lineColorHk;
    }

    public void setMailSet(Integer mailSet) {
        this.mailSet = mailSet;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneSet(Integer phoneSet) {
        this.phoneSet = phoneSet;
    }

    public void setQuoteChartHk(int quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }

    public void setSmsSet(Integer smsSet) {
        this.smsSet = smsSet;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
