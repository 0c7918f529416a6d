/*
 * Describes how a message is shown and where it jumps to: an image, an email link, click flags,
 * three result supplement texts, a line limit and jump settings. isJumpPage gates navigation, and
 * jumpPageType chooses which of the two stored URLs getGotoNativeUrl returns, so both must be set
 * for a link to resolve.
 */
package com.yx.basic.model.http.api.user.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class MessageStrategy {

    /**
     * Public, static and not final, so every instance shares it and any code can reassign it;
     * getMaxLine does not fall back to it.
     */
    public static int DEFAULT_MAX_LINE = 1;
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * 邮件地址
     */
    private String emailUrl;
    private int clickClose;
    private int clickResult;
    /**
     * 0不跳转，1跳转
     */
    private int isJumpPage;
    /**
     * 内部跳转页面地址
     */
    private String showPageUrl;
    /**
     * 隐示跳转页面地址
     */
    private String jumpPageUrl;
    /**
     * 隐示显示的页面
     */
    private String showPageName;
    /**
     * 股票代码
     */
    private String stockCode;
    /**
     * 跳转的页面名称
     */
    private String jumpPageName;
    /**
     * jumpPageType = 1 跳转 showPageUrl，jumpPageType = 2 跳转 jumpPageUrl
     */
    private int jumpPageType;
    /**
     * Three supplement strings with base, Hk and Us suffixes. This class picks none of them and
     * leaves the choice to callers.
     */
    private String resultSupplement;
    private String resultSupplementHk;
    private String resultSupplementUs;
    /**
     * 内容最多显示的行数 1行
     */
    @Nullable
    private Integer maxLine;

    public int getClickClose() {
        return clickClose;
    }

    public int getClickResult() {
        return clickResult;
    }

    public String getEmailUrl() {
        return emailUrl;
    }

    public String getGotoNativeUrl() {
        // Example: isJumpPage 1 with jumpPageType 2 returns jumpPageUrl. isJumpPage 0, or any type
        // other than 1 or 2, returns null even when URLs are set.
        if (isJumpPage == 1) {
            if (jumpPageType == 1) {
                return showPageUrl;
            } else if (jumpPageType == 2) {
                return jumpPageUrl;
            }
        }
        return null;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsJumpPage() {
        return isJumpPage;
    }

    public String getJumpPageName() {
        return jumpPageName;
    }

    public int getJumpPageType() {
        return jumpPageType;
    }

    public String getJumpPageUrl() {
        return jumpPageUrl;
    }

    @Nullable
    public Integer getMaxLine() {
        return maxLine;
    }

    public String getResultSupplement() {
        return resultSupplement;
    }

    public String getResultSupplementHk() {
        return resultSupplementHk;
    }

    public String getResultSupplementUs() {
        return resultSupplementUs;
    }

    public String getShowPageName() {
        return showPageName;
    }

    public String getShowPageUrl() {
        return showPageUrl;
    }

    public String getStockCode() {
        return stockCode;
    }

    /**
     * Same test that getGotoNativeUrl applies first; getIsJumpPage exposes the raw int instead.
     */
    public boolean isJumpPage() {
        return isJumpPage == 1;
    }

    public void setClickClose(int clickClose) {
        this.clickClose = clickClose;
    }

    public void setClickResult(int clickResult) {
        this.clickResult = clickResult;
    }

    public void setEmailUrl(String emailUrl) {
        this.emailUrl = emailUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Only 1 enables navigation; any other value, including 0, disables it.
     */
    public void setIsJumpPage(int isJumpPage) {
        this.isJumpPage = isJumpPage;
    }

    public void setJumpPageName(String jumpPageName) {
        this.jumpPageName = jumpPageName;
    }

    public void setJumpPageType(int jumpPageType) {
        this.jumpPageType = jumpPageType;
    }

    public void setJumpPageUrl(String jumpPageUrl) {
        this.jumpPageUrl = jumpPageUrl;
    }

    public void setMaxLine(@Nullable Integer maxLine) {
        this.maxLine = maxLine;
    }

    public void setResultSupplement(String resultSupplement) {
        this.resultSupplement = resultSupplement;
    }

    public void setResultSupplementHk(String resultSupplementHk) {
        this.resultSupplementHk = resultSupplementHk;
    }

    public void setResultSupplementUs(String resultSupplementUs) {
        this.resultSupplementUs = resultSupplementUs;
    }

    public void setShowPageName(String showPageName) {
        this.showPageName = showPageName;
    }

    public void setShowPageUrl(String showPageUrl) {
        this.showPageUrl = showPageUrl;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
