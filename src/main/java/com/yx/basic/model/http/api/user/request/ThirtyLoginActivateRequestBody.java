/*
 * Holds the fields sent to activate a login for a third-party account, as a plain getter/setter
 * bean. It reuses identity, phone and preference values found in ThirtyBindPhoneRequest, and adds
 * identifyCode and a source tag. Only source starts with a value; every other field stays empty
 * until its setter runs.
 */
package com.yx.basic.model.http.api.user.request;

import androidx.annotation.Keep;

@Keep
public class ThirtyLoginActivateRequestBody {

    /**
     * 1 android
     */
    public final static String SOURCE_ANDROID="1";

    private String accessToken;
    private String areaCode;
    private String captcha;
    private String googleId;
    /**
     * identifyCode is kept apart from captcha; both are plain strings with no check here.
     */
    private String identifyCode;
    private Integer languageCn;
    private Integer languageHk;
    private Integer lineColorHk;
    private String openId;
    private String phoneNumber;
    private Integer quoteChartHk;
    private String weiboUid;
    /**
     * source starts as SOURCE_ANDROID ("1") for every new instance and changes only if setSource
     * is called, so callers need not set it themselves.
     */
    private String source=SOURCE_ANDROID;
    /**
     * thirdLoginType is a primitive, so an unset value reads 0 while the unset Integer fields read
     * null.
     */
    private int thirdLoginType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getIdentifyCode() {
        return identifyCode;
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

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getQuoteChartHk() {
        return quoteChartHk;
    }

    public String getSource() {
        return source;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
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

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQuoteChartHk(Integer quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }

    /**
     * Passing null here clears the default, and nothing restores SOURCE_ANDROID afterwards.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public int getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(int thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

}
