package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * One bull or bear row of the outstanding distribution: a price band of the underlying, the
 * outstanding CBBCs in it and the top CBBC; the underlying's market and code are set by the view.
 */
@Keep
public class PearBullBean {
    private int priceBase;
    private Outstanding outstanding;
    private Top top;
    private transient String mainStockMarket;
    private transient String mainStockCode;

    public int getPriceBase() {
        return priceBase;
    }

    public Outstanding getOutstanding() {
        return outstanding;
    }

    public Top getTop() {
        return top;
    }

    public String getMainStockMarket() {
        return mainStockMarket;
    }

    public void setMainStockMarket(String mainStockMarket) {
        this.mainStockMarket = mainStockMarket;
    }

    public String getMainStockCode() {
        return mainStockCode;
    }

    public void setMainStockCode(String mainStockCode) {
        this.mainStockCode = mainStockCode;
    }

    @Keep
    public static class Outstanding {
        /** Price band bounds, scaled by 10^priceBase. */
        private long prcLower;
        private long prcUpper;
        /** Outstanding and its change, in units of 0.01. */
        private int outstanding;
        private int change;
        /** 3 bull, 4 bear. */
        private int callPutFlag;

        public long getPrcLower() {
            return prcLower;
        }

        public long getPrcUpper() {
            return prcUpper;
        }

        public int getOutstanding() {
            return outstanding;
        }

        public int getChange() {
            return change;
        }

        public int getCallPutFlag() {
            return callPutFlag;
        }

        public String getPrcLowerStr(int priceBase) {
            return String.valueOf(prcLower / Math.pow(10, priceBase));
        }

        public String getPrcUpperStr(int priceBase) {
            return String.valueOf(prcUpper / Math.pow(10, priceBase));
        }
    }

    @Keep
    public static class Top {
        private String market;
        private String symbol;
        private String name;
        private boolean citibankAd;

        public String getMarket() {
            return market;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public boolean isCitibankAd() {
            return citibankAd;
        }
    }
}
