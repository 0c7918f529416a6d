package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

import java.util.List;

@Keep
public  class AssetsInfoByAccount{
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

    @ymn_2("assetDetailList")
    private  List<AssetDetailListDTO> assetDetailList;
    @ymn_2("cnyConvertAmt")
    private  String    cnyConvertAmt;
    @ymn_2("hkdConvertAmt")
    private  String    hkdConvertAmt;
    @ymn_2("sumNetAsset")
    private  String    sumNetAsset;


    @Keep
    public static class AssetDetailListDTO {



        @ymn_2("fundAccount")
        private  String           fundAccount;
        @ymn_2("fundAccountStatus")
        private  Integer          fundAccountStatus;
        @ymn_2("fundAccountType")
        private  Integer          fundAccountType;
        @ymn_2("fundDetail")
        private  FundDetailDTO    fundDetail;
        @ymn_2("multiAssetBusinessType")
        private  Integer          multiAssetBusinessType;
        @ymn_2("orderNum")
        private  Integer          orderNum;
        @ymn_2("pieGraphAsset")
        private  String           pieGraphAsset;
        @ymn_2("totalAsset")
        private  String           totalAsset;
        @ymn_2("transferSumAsset")
        private  String           transferSumAsset;

        /**
         * fundDetail and commonDetail may each be null, so check them before reading cashProAsset,
         * cashBalance or the rest.
         */
        @ymn_2("commonDetail")
        private CommonDetailDTO commonDetail;
        /**
         * The only field without ymn_2 and the only primitive one, so it reads 0 until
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

        @Keep
        public static class CommonDetailDTO {
            @ymn_2("cashBalance")
            private String cashBalance;
            @ymn_2("marketValue")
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

        @Keep
        public static class FundDetailDTO {

            @ymn_2("cashProAsset")
            private  String cashProAsset;
            @ymn_2("fundAsset")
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
