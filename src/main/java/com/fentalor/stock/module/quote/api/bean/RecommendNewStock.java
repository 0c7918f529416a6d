/*
 * Describes a stock to recommend: company name, codes, exchange, picture, a describe text and a
 * type. Gson fills it from JSON through the no-arg constructor, or code builds it from an IPO
 * record and a market string. In the second case exchangeId is derived from the market and type is
 * fixed at 1.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import com.fentalor.stock.utils.AccountUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class RecommendNewStock {

    /**
     * company_name  公司简称
     * secu_code        code
     * type   1 新股
     */
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("secu_code")
    private String secuCode;
    @SerializedName("stock_code")
    private String stockCode;
    private int type;

    /**
     * Boxed Integer, so an absent exchange_id stays null instead of becoming 0; unboxing it
     * unchecked throws NullPointerException.
     */
    @SerializedName("exchange_id")
    private Integer exchangeId;

    @SerializedName("picture_url")
    private String pictureUrl;

    /**
     * No annotation, so Gson reads the key describe as written.
     */
    private String describe;

    /**
     * Empty constructor for Gson to instantiate the class before it sets fields.
     */
    public RecommendNewStock() {}

    public String getCompanyName() {
        return companyName;
    }

    public String getDescribe() {
        return describe;
    }

    public Integer getExchangeId() {
        return exchangeId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSecuCode() {
        return secuCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public int getType() {
        return type;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setExchangeId(Integer exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSecuCode(String secuCode) {
        this.secuCode = secuCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * secuCode takes the IPO's stock code, while stockCode takes the IPO id, not its stock code.
     * pictureUrl and describe stay null. exchangeId is whatever AccountUtils.marketToIndex returns
     * for the market string.
     */
    public RecommendNewStock(IPO ipo, String market) {
        this.exchangeId = AccountUtils.marketToIndex(market);
        this.companyName = ipo.getStockName();
        this.secuCode = ipo.getStockCode();
        this.stockCode = ipo.getIpoId();
        this.type = 1;
    }
}
