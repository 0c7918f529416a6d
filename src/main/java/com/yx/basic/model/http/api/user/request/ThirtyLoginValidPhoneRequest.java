/*
 * Carries the values used to check a phone number during a third-party login: the third-party
 * identity, the phone number and area code, and a captcha. It also defines the THIRD_LOGIN_TYPE_*
 * codes 1 to 5 as public constants for other code to use, though nothing in this class reads them.
 */
package com.yx.basic.model.http.api.user.request;

import androidx.annotation.Keep;

@Keep
public class ThirtyLoginValidPhoneRequest {

    /**
     * 微信登录
     */
    public static final int THIRD_LOGIN_TYPE_WECHAT = 1;
    /**
     * 微博登录
     */
    public static final int THIRD_LOGIN_TYPE_WEIBO = 2;
    /**
     * 谷歌登录
     */
    public static final int THIRD_LOGIN_TYPE_GOOGLE = 3;
    /**
     * facebook登录
     */
    public static final int THIRD_LOGIN_TYPE_FACEBOOK = 4;

    /**
     * 支付宝登录
     */
    public static final int THIRD_LOGIN_TYPE_ALIPAY = 5;

    private String accessToken;
    private String areaCode;
    private String captcha;
    private String openId;
    private String phoneNumber;
    private String weiboUid;
    /**
     * validCaptcha is a primitive boolean, so it is false unless setValidCaptcha(true) is called.
     */
    private boolean validCaptcha;
    /**
     * No code here checks thirdLoginType against the constants above. When unset it is 0, a value
     * none of them uses.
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

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public boolean isValidCaptcha() {
        return validCaptcha;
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

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public void setValidCaptcha(boolean validCaptcha) {
        this.validCaptcha = validCaptcha;
    }

    public int getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(int thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }
}
