package com.fentalor.stock.module.quote.api.bean;

import com.fentalor.stock.module.quote.warrant.api.bean.OutStandingResponse;

/**
 * One call-price band of the CBBC outstanding distribution of an underlying, with the CBBC picked
 * in it.
 */
public class PearBullBean {
    private String mainStockCode;
    private String mainStockMarket;
    private int priceBase;
    private OutStandingResponse.CellBean outstanding;
    private TopBean top;

    public String getMainStockCode() {
        return mainStockCode;
    }

    public String getMainStockMarket() {
        return mainStockMarket;
    }

    public int getPriceBase() {
        return priceBase;
    }

    public OutStandingResponse.CellBean getOutstanding() {
        return outstanding;
    }

    public TopBean getTop() {
        return top;
    }

    public static class TopBean {
        private String market;
        private String symbol;
        private String name;
        private int adType;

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
            return adType == 1;
        }
    }
}
