/*
 * Password login request body. Fields are filled through setters with no checks, and getAreaCode
 * is the only value that can be read back.
 */
package com.yx.basic.model.http.api.user.request;

public class LoginRequestBody {
    private String areaCode;
    private int languageHk;
    private int lineColorHk;
    private String password;
    private String phoneNumber;
    /**
     * The int fields languageHk, lineColorHk, quoteChartHk and userType start at 0 until set, and
     * the String fields start null.
     */
    private int quoteChartHk;
    private int userType;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLanguageHk(int languageHk) {
        this.languageHk = languageHk;
    }

    public void setLineColorHk(int lineColorHk) {
        this.lineColorHk = lineColorHk;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQuoteChartHk(int quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
