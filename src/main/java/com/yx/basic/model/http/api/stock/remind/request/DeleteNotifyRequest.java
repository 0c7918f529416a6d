/*
 * Request body naming one stock by market and code, together with the string ids listed under
 * delStockForms and delStockNtfs. Gson sends each field under its annotated key.
 */
package com.yx.basic.model.http.api.stock.remind.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class DeleteNotifyRequest {

    /**
     * The lists are stored as passed, so later changes the caller makes to them show up in the
     * request. A null list is omitted under Gson's default settings.
     */
    @SerializedName("delStockForms")
    private List<String> mDelStockForms;
    @SerializedName("delStockNtfs")
    private List<String> mDelStockNtfs;
    @SerializedName("stockCode")
    private String mStockCode;
    @SerializedName("stockMarket")
    private String mStockMarket;

    public List<String> getDelStockForms() {
        return mDelStockForms;
    }

    public List<String> getDelStockNtfs() {
        return mDelStockNtfs;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public String getStockMarket() {
        return mStockMarket;
    }

    public void setDelStockForms(List<String> mDelStockForms) {
        this.mDelStockForms = mDelStockForms;
    }

    public void setDelStockNtfs(List<String> mDelStockNtfs) {
        this.mDelStockNtfs = mDelStockNtfs;
    }

    public void setStockCode(String mStockCode) {
        this.mStockCode = mStockCode;
    }

    public void setStockMarket(String mStockMarket) {
        this.mStockMarket = mStockMarket;
    }

}
