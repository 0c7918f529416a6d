package com.fentalor.stock.module.quote.warrant.api.bean;

/**
 * The picks for one underlying: a call, a put, a bull and a bear warrant, and how the warrants
 * betting on a rise and on a fall trade (share of turnover in hundredths, amount).
 */
public class WarrantTopResponse {
    public WarrantBean call;
    public WarrantBean put;
    public WarrantBean bull;
    public WarrantBean bear;
    public TrendBean rise;
    public TrendBean fall;

    public boolean isEmpty() {
        return call == null && put == null && bull == null && bear == null && rise == null && fall == null;
    }

    /** Whether one of the picks is a sponsored (Citibank) product. */
    public boolean hasCbAd() {
        return (call != null && call.isCitibankAd()) || (put != null && put.isCitibankAd())
                || (bull != null && bull.isCitibankAd()) || (bear != null && bear.isCitibankAd());
    }

    /** Prices and ratios are scaled by 10^priceBase. */
    public static class WarrantBean {
        public String name;
        public String market;
        public String symbol;
        public int priceBase;
        public int exercisePrice;
        public int recoveryPrice;
        public int gearing;
        public int effectiveGearing;
        public int impliedVolatility;
        public int adType;

        public boolean isCitibankAd() {
            return adType == 1;
        }
    }

    public static class TrendBean {
        public int ratio;
        public double amount;
    }
}
