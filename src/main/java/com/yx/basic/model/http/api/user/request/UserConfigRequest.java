/*
 * Carries user setting values as a bean of nine Integer fields with getters and setters and no
 * logic. Eight of them share their names with the preference fields in ThirtyBindPhoneRequest;
 * tradeUnlockTime appears only here.
 */
package com.yx.basic.model.http.api.user.request;

import androidx.annotation.Keep;

@Keep
public class UserConfigRequest {

    /**
     * Every field is an Integer and starts as null. A request can therefore set just the values it
     * changes and leave the rest unset, and a 0 counts as a real value, not as "unset".
     */
    private Integer emailSet;
    private Integer languageCn;
    private Integer languageHk;
    private Integer lineColorHk;
    private Integer mailSet;
    private Integer phoneSet;
    private Integer quoteChartHk;
    private Integer smsSet;
    /**
     * tradeUnlockTime is stored as given, with no range or unit check here.
     */
    private Integer tradeUnlockTime;

    public Integer getEmailSet() {
        return emailSet;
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

    public Integer getPhoneSet() {
        return phoneSet;
    }

    public Integer getQuoteChartHk() {
        return quoteChartHk;
    }

    public Integer getSmsSet() {
        return smsSet;
    }

    public Integer getTradeUnlockTime() {
        return tradeUnlockTime;
    }

    public void setEmailSet(Integer emailSet) {
        this.emailSet = emailSet;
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

    public void setPhoneSet(Integer phoneSet) {
        this.phoneSet = phoneSet;
    }

    public void setQuoteChartHk(Integer quoteChartHk) {
        this.quoteChartHk = quoteChartHk;
    }

    public void setSmsSet(Integer smsSet) {
        this.smsSet = smsSet;
    }

    public void setTradeUnlockTime(Integer tradeUnlockTime) {
        this.tradeUnlockTime = tradeUnlockTime;
    }

}
