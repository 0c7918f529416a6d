/*
 * Gson model of asset totals broken down by currency, with the same four top-level fields as
 * AssetsInfoByAccount. Each detail row carries a moneyType and its balances as Strings. The
 * accessors only get and set fields.
 */
package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public  class AssetsInfoByCurrency {

    /**
     * Returns the stored list itself, so changes through it alter this object; it is null when the
     * key is absent.
     */
    public List<AssetDetailListDTO> getAssetDetailList() {
        return assetDetailList;
    }

    public String getCnyConvertAmt() {
        return cnyConvertAmt;
    }

    public String getHkdConvertAmt() {
        return hkdConvertAmt;
    }

    public String getSumNetAsset() {
        return sumNetAsset;
    }

    public void setAssetDetailList(List<AssetDetailListDTO> assetDetailList) {
        this.assetDetailList = assetDetailList;
    }

    public void setCnyConvertAmt(String cnyConvertAmt) {
        this.cnyConvertAmt = cnyConvertAmt;
    }

    public void setHkdConvertAmt(String hkdConvertAmt) {
        this.hkdConvertAmt = hkdConvertAmt;
    }

    public void setSumNetAsset(String sumNetAsset) {
        this.sumNetAsset = sumNetAsset;
    }

    /**
     * JSON keys match the field names through SerializedName, so renaming a field in code keeps
     * the wire format.
     */
    @SerializedName("assetDetailList")
    private  List<AssetDetailListDTO> assetDetailList;
    @SerializedName("cnyConvertAmt")
    private  String    cnyConvertAmt;
    @SerializedName("hkdConvertAmt")
    private  String    hkdConvertAmt;
    @SerializedName("sumNetAsset")
    private  String    sumNetAsset;


    /**
     * Rows identified by moneyType. This is its own class, distinct from the same-named rows in
     * the account and type models, so they are not interchangeable.
     */
    @Keep
    public static class AssetDetailListDTO {
        /**
         * Amounts such as cashBalance and marketValue are Strings as sent, null when absent, and
         * need parsing before arithmetic.
         */
        @SerializedName("cashBalance")
        private  String  cashBalance;
        @SerializedName("fundAccountStatus")
        private  Integer fundAccountStatus;
        @SerializedName("marketValue")
        private  String  marketValue;
        /**
         * Integer, so a missing moneyType reads null, and unboxing it to int would throw
         * NullPointerException.
         */
        @SerializedName("moneyType")
        private  Integer moneyType;
        @SerializedName("pieGraphAsset")
        private  String  pieGraphAsset;
        @SerializedName("sumAsset")
        private  String  sumAsset;
        @SerializedName("transferSumAsset")
        private  String  transferSumAsset;


        public String getCashBalance() {
            return cashBalance;
        }

        public Integer getFundAccountStatus() {
            return fundAccountStatus;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public Integer getMoneyType() {
            return moneyType;
        }

        public String getPieGraphAsset() {
            return pieGraphAsset;
        }

        public String getSumAsset() {
            return sumAsset;
        }

        public String getTransferSumAsset() {
            return transferSumAsset;
        }

        public void setCashBalance(String cashBalance) {
            this.cashBalance = cashBalance;
        }

        public void setFundAccountStatus(Integer fundAccountStatus) {
            this.fundAccountStatus = fundAccountStatus;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        public void setMoneyType(Integer moneyType) {
            this.moneyType = moneyType;
        }

        public void setPieGraphAsset(String pieGraphAsset) {
            this.pieGraphAsset = pieGraphAsset;
        }

        public void setSumAsset(String sumAsset) {
            this.sumAsset = sumAsset;
        }

        public void setTransferSumAsset(String transferSumAsset) {
            this.transferSumAsset = transferSumAsset;
        }
    }
}
