/*
 * Holds one IPO's detail as Gson parses it. Each field has a @SerializedName equal to its JSON
 * key, so renaming a Java field does not change which key it reads. Most fields have only getters;
 * the only values changed after parsing are the grey-market start and end times and, in each lot,
 * the two transient flags. Lots arrive in qtyAndCharges and interest bands in ipoFinancingRatios,
 * and each lot carries page state next to its server data.
 */
package com.fentalor.stock.module.quote.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An IPO (IPOLoader's ipo-info): the stock, the subscription window and its times (yyyy-MM-dd
 * HH:mm:ss, serverTime being the server's now), the grey-market day, fees and financing terms, and
 * the lots one may apply for.
 */
public class IpoInfo {
    @SerializedName("ipoId")
    private String ipoId;
    @SerializedName("stockCode")
    private String stockCode;
    @SerializedName("stockName")
    private String stockName;
    @SerializedName("market")
    private String market;
    @SerializedName("exchangeType")
    private String exchangeType;
    @SerializedName("moneyType")
    private int moneyType;
    @SerializedName("status")
    private int status;
    @SerializedName("ecmStatus")
    private int ecmStatus;
    @SerializedName("greyFlag")
    private int greyFlag;
    @SerializedName("subscribeWay")
    private String subscribeWay;
    /**
     * serverTime and the other time strings share one format and come from the same server, so
     * comparing them with each other avoids any offset between the server's clock and the
     * device's.
     */
    @SerializedName("serverTime")
    private String serverTime;
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("financingEndTime")
    private String financingEndTime;
    @SerializedName("latestEndtime")
    private String latestEndtime;
    @SerializedName("ecmEndTime")
    private String ecmEndTime;
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("greyTradeDate")
    private String greyTradeDate;
    @SerializedName("greyTimeEnd")
    private String greyTimeEnd;
    @SerializedName("greyTimeBegin")
    private String greyTimeBegin;
    @SerializedName("listingTime")
    private String listingTime;
    /**
     * Both remaining times are long, wider than the int in the IPO list row, and both read 0 when
     * absent.
     */
    @SerializedName("remainingTime")
    private long remainingTime;
    @SerializedName("ipoRemainingTime")
    private long ipoRemainingTime;
    /**
     * The fees come as parsed doubles, and bookFeeOriginal and bookFeeOriginalFinancing are kept
     * beside them as Strings, so a fee can be shown as the server wrote it instead of reformatting
     * the double.
     */
    @SerializedName("bookingFee")
    private double bookingFee;
    @SerializedName("bookFeeOriginal")
    private String bookFeeOriginal;
    @SerializedName("financingFee")
    private double financingFee;
    @SerializedName("bookFeeOriginalFinancing")
    private String bookFeeOriginalFinancing;
    @SerializedName("interestRate")
    private double interestRate;
    @SerializedName("interestDay")
    private int interestDay;
    @SerializedName("financingMultiple")
    private int financingMultiple;
    @SerializedName("financingAccountDiff")
    private int financingAccountDiff;
    /**
     * The getter for this boolean is named getApplied, not isApplied, so code that looks up bean
     * properties by convention must use that name.
     */
    @SerializedName("applied")
    private boolean applied;
    @SerializedName("enableEnough")
    private boolean enableEnough;
    @SerializedName("supportCash")
    private boolean supportCash;
    @SerializedName("supportFinance")
    private boolean supportFinance;
    @SerializedName("supportEcm")
    private boolean supportEcm;
    @SerializedName("tips")
    private String tips;
    @SerializedName("financingTips")
    private String financingTips;
    /**
     * Either list stays null when its key is missing from the response, so callers must check for
     * null before iterating.
     */
    @SerializedName("qtyAndCharges")
    private List<QtyAndCharge> qtyAndCharges;
    @SerializedName("ipoFinancingRatios")
    private List<IpoFinancingRatio> ipoFinancingRatios;

    public String getIpoId() {
        return ipoId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getMarket() {
        return market;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public int getStatus() {
        return status;
    }

    public int getEcmStatus() {
        return ecmStatus;
    }

    public int getGreyFlag() {
        return greyFlag;
    }

    public String getSubscribeWay() {
        return subscribeWay;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFinancingEndTime() {
        return financingEndTime;
    }

    public String getLatestEndtime() {
        return latestEndtime;
    }

    public String getEcmEndTime() {
        return ecmEndTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getGreyTradeDate() {
        return greyTradeDate;
    }

    public String getGreyTimeEnd() {
        return greyTimeEnd;
    }

    /**
     * The grey-market times are the only top-level fields with setters, so the page can rewrite
     * them after parsing; every other field keeps its parsed value.
     */
    public void setGreyTimeEnd(String greyTimeEnd) {
        this.greyTimeEnd = greyTimeEnd;
    }

    public String getGreyTimeBegin() {
        return greyTimeBegin;
    }

    public void setGreyTimeBegin(String greyTimeBegin) {
        this.greyTimeBegin = greyTimeBegin;
    }

    public String getListingTime() {
        return listingTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public long getIpoRemainingTime() {
        return ipoRemainingTime;
    }

    public double getBookingFee() {
        return bookingFee;
    }

    public String getBookFeeOriginal() {
        return bookFeeOriginal;
    }

    public double getFinancingFee() {
        return financingFee;
    }

    public String getBookFeeOriginalFinancing() {
        return bookFeeOriginalFinancing;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public int getInterestDay() {
        return interestDay;
    }

    public int getFinancingMultiple() {
        return financingMultiple;
    }

    public int getFinancingAccountDiff() {
        return financingAccountDiff;
    }

    public boolean getApplied() {
        return applied;
    }

    public boolean isEnableEnough() {
        return enableEnough;
    }

    public boolean isSupportCash() {
        return supportCash;
    }

    public boolean isSupportFinance() {
        return supportFinance;
    }

    public boolean isSupportEcm() {
        return supportEcm;
    }

    public String getTips() {
        return tips;
    }

    public String getFinancingTips() {
        return financingTips;
    }

    public List<QtyAndCharge> getQtyAndCharges() {
        return qtyAndCharges;
    }

    public List<IpoFinancingRatio> getIpoFinancingRatios() {
        return ipoFinancingRatios;
    }

    /** One lot size on offer: the shares, the money it takes and the financing allowed. */
    public static class QtyAndCharge {
        /**
         * shared_applied is an int count of shares, while applied_amount, the money the lot takes,
         * is a double.
         */
        @SerializedName("shared_applied")
        private int shared_applied;
        @SerializedName("applied_amount")
        private double applied_amount;
        @SerializedName("financingMultiple")
        private double financingMultiple;
        @SerializedName("leastCash")
        private double leastCash;
        /**
         * Because they are transient, Gson skips both flags when reading and when writing. They
         * never come from the response and are set only through their setters.
         */
        private transient boolean ipoBalanceEnough;
        /**
         * selectable starts true because Gson builds a QtyAndCharge through its implicit no-arg
         * constructor, which runs this initializer. ipoBalanceEnough has no initializer, so it
         * starts false.
         */
        private transient boolean selectable = true;

        public int getShared_applied() {
            return shared_applied;
        }

        public double getApplied_amount() {
            return applied_amount;
        }

        public double getFinancingMultiple() {
            return financingMultiple;
        }

        public double getLeastCash() {
            return leastCash;
        }

        public boolean isIpoBalanceEnough() {
            return ipoBalanceEnough;
        }

        public void setIpoBalanceEnough(boolean ipoBalanceEnough) {
            this.ipoBalanceEnough = ipoBalanceEnough;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }
    }

    /** The interest rate of financed amounts in [begin, end). */
    public static class IpoFinancingRatio {
        /**
         * For example, a band with begin 0 and end 100000 covers a financed amount of 99999.99 but
         * not 100000, which falls into the next band.
         */
        @SerializedName("financing_amount_begin")
        private double financing_amount_begin;
        @SerializedName("financing_amount_end")
        private double financing_amount_end;
        @SerializedName("interest_rate")
        private double interest_rate;

        public double getFinancing_amount_begin() {
            return financing_amount_begin;
        }

        public double getFinancing_amount_end() {
            return financing_amount_end;
        }

        /**
         * The rate is returned as parsed; nothing here scales it, so its unit is whatever the
         * response uses.
         */
        public double getInterest_rate() {
            return interest_rate;
        }
    }
}
