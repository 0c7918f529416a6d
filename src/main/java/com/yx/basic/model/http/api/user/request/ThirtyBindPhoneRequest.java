/*
 * Carries the data for one request that links a phone number to a third-party login, as a plain
 * mutable bean with no validation or logic. A caller fills it through the setters, and the getters
 * hand the same values back, because each getter returns exactly what its matching setter stored.
 * The fields fall into three groups: third-party identity values; the phone number, area code and
 * captcha being bound; and the same eight Integer preference fields that UserConfigRequest
 * carries. recommendCode sits outside these groups.
 */
package com.yx.basic.model.http.api.user.request;

import androidx.annotation.Keep;

@Keep
public class ThirtyBindPhoneRequest {

    /**
     * Several identity fields sit side by side (accessToken, openId, weiboUid, googleId,
     * alipayAuthCode, alipayUserId). Nothing here requires any one of them or stops several from
     * being set at once.
     */
    private String accessToken;
    private String alipayAuthCode;
    private String alipayUserId;
    /**
     * areaCode and phoneNumber are held separately, so a caller must set both; neither is
     * format-checked here.
     */
    private String areaCode;
    private String captcha;
    /**
     * The preference fields are Integer rather than int, so each stays null until set, which keeps
     * "not given" apart from an explicit 0.
     */
    private Integer emailSet;
    private String googleId;
    private Integer languageCn;
    private Integer languageHk;
    private Integer lineColorHk;
    private Integer mailSet;
    private String openId;
    private String phoneNumber;
    private Integer phoneSet;
    private Integer quoteChartHk;
    private String recommendCode;
    private Integer smsSet;
    private String weiboUid;
    /**
     * Unlike the Integer fields, thirdLoginType is a primitive, so it reads 0 when never set
     * rather than null.
     */
    private int thirdLoginType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAlipayAuthCode() {
        return alipayAuthCode;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCaptcha() {
        return captcha;
    }

    public Integer getEmailSet() {
        return emailSet;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Integer getLanguageCn() {
        return languageCn;
    }

    public Integer getLanguageHk() {
        return languageHk;
    }

    public Integer getLineColorHk() {
        return lineColorHk;
    }

    public Integer getMailSet() {
        return mailSet;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getPhoneSet() {
        return phoneSet;
    }

    public Integer getQuoteChartHk() {
        return quoteChartHk;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public Integer getSmsSet() {
        return smsSet;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public int getThirdLoginType() {
        return thirdLoginType;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAlipayAuthCode(String alipayAuthCode) {
        this.alipayAuthCode = alipayAuthCode;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setEmailSet(Integer emailSet) {
        this.emailSet = emailSet;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setLanguageCn(Integer languageCn) {
        this.languageCn = languageCn;
    }

    public void setLanguageHk(Integer languageHk) {
        this.languageHk = languageHk;
    }

    public void setLineColorHk(Integer lineColorHk) {
        this.lineColorHk = lineColorHk;
    }

    public void setMailSet(Integer mailSet) {
        this.mailSet = mailSet;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneSet(Integer phoneSet) {
        this.phoneSet = phoneSet;
    }

    public void setQuoteChartHk(Integer quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setSmsSet(Integer smsSet) {
        this.smsSet = smsSet;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public void setThirdLoginType(int thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

}
