/*
 * Gson model of asset totals broken down by assetKind, sharing the top-level fields of
 * AssetsInfoByAccount. Each detail row carries an assetKind code plus cnyAsset, hkdAsset, usdAsset
 * and sumAsset amounts, all as Strings. The accessors only get and set fields.
 */
package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public  class AssetsInfoByType {

    /**
     * Gives back the stored list, not a copy; it is null when assetDetailList was absent.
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
     * Each SerializedName equals the field name, pinning the JSON key independently of the Java
     * name.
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
     * Detail row keyed by assetKind; it is a separate class from the same-named rows in the
     * account and currency models, so the three are not interchangeable.
     */
    @Keep
    public static class AssetDetailListDTO {
        /**
         * assetKind and fundAccountStatus are Integer, so they read null when missing and throw
         * NullPointerException if unboxed to int.
         */
        @SerializedName("assetKind")
        private  Integer assetKind;
        /**
         * The per-currency amounts are Strings, null when absent, and must be parsed before
         * arithmetic.
         */
        @SerializedName("cnyAsset")
        private  String  cnyAsset;
        @SerializedName("fundAccountStatus")
        private  Integer fundAccountStatus;
        @SerializedName("hkdAsset")
        private  String  hkdAsset;
        @SerializedName("pieGraphAsset")
        private  String  pieGraphAsset;
        @SerializedName("sumAsset")
        private  String  sumAsset;
        @SerializedName("transferSumAsset")
        private  String  transferSumAsset;
        @SerializedName("usdAsset")
        private  String  usdAsset;

        public Integer getAssetKind() {
            return assetKind;
        }

        public String getCnyAsset() {
            return cnyAsset;
        }

        public Integer getFundAccountStatus() {
            return fundAccountStatus;
        }

        public String getHkdAsset() {
            return hkdAsset;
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

        public String getUsdAsset() {
            return usdAsset;
        }

        public void setAssetKind(Integer assetKind) {
            this.assetKind = assetKind;
        }

        public void setCnyAsset(String cnyAsset) {
            this.cnyAsset = cnyAsset;
        }

        public void setFundAccountStatus(Integer fundAccountStatus) {
            this.fundAccountStatus = fundAccountStatus;
        }

        public void setHkdAsset(String hkdAsset) {
            this.hkdAsset = hkdAsset;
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

        public void setUsdAsset(String usdAsset) {
            this.usdAsset = usdAsset;
        }
    }
}
