/*
 * Gson model of asset totals broken down by fund account. The top level holds net and converted
 * totals as Strings plus a list of AssetDetailListDTO rows, and each row may carry FundDetailDTO
 * and CommonDetailDTO objects. The accessors only get and set fields. Nothing is parsed or
 * computed here, so turning the strings into numbers is left to callers.
 */
package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public  class AssetsInfoByAccount{
    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it is
     * null if the JSON had no assetDetailList.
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
     * Each SerializedName repeats the field's own name, so the JSON keys stay fixed if a field is
     * renamed in code.
     */
    @SerializedName("assetDetailList")
    private  List<AssetDetailListDTO> assetDetailList;
    /**
     * Amounts arrive as Strings, and an absent key leaves null, so parsing must handle null and
     * text that is not a number.
     */
    @SerializedName("cnyConvertAmt")
    private  String    cnyConvertAmt;
    @SerializedName("hkdConvertAmt")
    private  String    hkdConvertAmt;
    @SerializedName("sumNetAsset")
    private  String    sumNetAsset;


    /**
     * One row in assetDetailList for a fund account; its fields are private and read through the
     * accessors below.
     */
    @Keep
    public static class AssetDetailListDTO {



        @SerializedName("fundAccount")
        private  String           fundAccount;
        /**
         * Boxed Integer fields read null, not 0, when their key is missing, and unboxing such a
         * value into an int throws NullPointerException.
         */
        @SerializedName("fundAccountStatus")
        private  Integer          fundAccountStatus;
        @SerializedName("fundAccountType")
        private  Integer          fundAccountType;
        /**
         * Nested object mapped from fundDetail; it is null when the row has no such key.
         */
        @SerializedName("fundDetail")
        private  FundDetailDTO    fundDetail;
        @SerializedName("multiAssetBusinessType")
        private  Integer          multiAssetBusinessType;
        @SerializedName("orderNum")
        private  Integer          orderNum;
        @SerializedName("pieGraphAsset")
        private  String           pieGraphAsset;
        @SerializedName("totalAsset")
        private  String           totalAsset;
        @SerializedName("transferSumAsset")
        private  String           transferSumAsset;

        /**
         * Mapped like fundDetail, and equally null when absent.
         */
        @SerializedName("commonDetail")
        private CommonDetailDTO commonDetail;
        /**
         * The only field without SerializedName and the only primitive one, so it reads 0 until
         * setSumAssetMoneyType is called.
         */
        private  int sumAssetMoneyType;


        public CommonDetailDTO getCommonDetail() {
            return commonDetail;
        }

        public void setCommonDetail(CommonDetailDTO commonDetail) {
            this.commonDetail = commonDetail;
        }

        public String getFundAccount() {
            return fundAccount;
        }

        public Integer getFundAccountStatus() {
            return fundAccountStatus;
        }

        public Integer getFundAccountType() {
            return fundAccountType;
        }

        public FundDetailDTO getFundDetail() {
            return fundDetail;
        }

        public Integer getMultiAssetBusinessType() {
            return multiAssetBusinessType;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public String getPieGraphAsset() {
            return pieGraphAsset;
        }

        /**
         * Being an int, this reads 0 rather than null when unset; with Gson's default settings a
         * sumAssetMoneyType key would still fill it by field name.
         */
        public int getSumAssetMoneyType() {
            return sumAssetMoneyType;
        }

        public String getTotalAsset() {
            return totalAsset;
        }

        public String getTransferSumAsset() {
            return transferSumAsset;
        }

        public void setFundAccount(String fundAccount) {
            this.fundAccount = fundAccount;
        }

        public void setFundAccountStatus(Integer fundAccountStatus) {
            this.fundAccountStatus = fundAccountStatus;
        }

        public void setFundAccountType(Integer fundAccountType) {
            this.fundAccountType = fundAccountType;
        }

        public void setFundDetail(FundDetailDTO fundDetail) {
            this.fundDetail = fundDetail;
        }

        public void setMultiAssetBusinessType(Integer multiAssetBusinessType) {
            this.multiAssetBusinessType = multiAssetBusinessType;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }

        public void setPieGraphAsset(String pieGraphAsset) {
            this.pieGraphAsset = pieGraphAsset;
        }

        public void setSumAssetMoneyType(int sumAssetMoneyType) {
            this.sumAssetMoneyType = sumAssetMoneyType;
        }

        public void setTotalAsset(String totalAsset) {
            this.totalAsset = totalAsset;
        }

        public void setTransferSumAsset(String transferSumAsset) {
            this.transferSumAsset = transferSumAsset;
        }

        /**
         * Both amounts stay Strings and follow the same null-when-absent rule as the outer fields.
         */
        @Keep
        public static class CommonDetailDTO {
            @SerializedName("cashBalance")
            private String cashBalance;
            @SerializedName("marketValue")
            private String marketValue;

            public String getCashBalance() {
                return cashBalance;
            }

            public String getMarketValue() {
                return marketValue;
            }

            public void setCashBalance(String cashBalance) {
                this.cashBalance = cashBalance;
            }

            public void setMarketValue(String marketValue) {
                this.marketValue = marketValue;
            }
        }

        /**
         * Present only when the row's JSON has fundDetail; both amounts are Strings.
         */
        @Keep
        public static class FundDetailDTO {

            @SerializedName("cashProAsset")
            private  String cashProAsset;
            @SerializedName("fundAsset")
            private  String fundAsset;


            public String getCashProAsset() {
                return cashProAsset;
            }

            public String getFundAsset() {
                return fundAsset;
            }

            public void setCashProAsset(String cashProAsset) {
                this.cashProAsset = cashProAsset;
            }

            public void setFundAsset(String fundAsset) {
                this.fundAsset = fundAsset;
            }
        }
    }
}
