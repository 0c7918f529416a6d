/*
 * Holds one row of the warrant list as filled from the response and formats each figure for
 * display. Most text getters route through four helpers that share one rule: a value of exactly
 * zero gives QuoteFormatter.DEFAULT. Otherwise, price uses priceBase decimals, ratio uses two
 * decimals, percent uses two decimals plus a percent sign, and signedPercent also adds a sign.
 * Change and change rate test now instead, so they are hidden only when there is no price.
 */
package com.fentalor.stock.module.quote.warrant.api.bean;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.DateUtil;

/**
 * A warrant, CBBC or inline warrant of the warrant lists, with its quote and terms. Prices have
 * priceBase decimals; ratios, premium and volatility are percents; the expiry date is yyyyMMdd.
 * The text getters give "--" for a value the warrant does not have (zero).
 */
public class WarrantStock {
    public String code;
    public String name;
    public int score;
    /**
     * The decimal count passed to the formatter for now, change, exercisePrice, callPrice,
     * priceCeiling and priceFloor.
     */
    public int priceBase;
    public double now;
    public double change;
    public double roc;
    public long volume;
    public double amount;
    /**
     * Stored as a yyyyMMdd number. getExpiryDateText turns its decimal string into yyyy-MM-dd.
     */
    public long expiryDate;
    public double premium;
    public double outstandingRatio;
    public double leverageRatio;
    public double conversionRatio;
    public double exercisePrice;
    public double moneyness;
    public double impliedVolatility;
    public double effectiveLeverage;
    public double callPrice;
    public double toCallPrice;
    public double priceCeiling;
    public double priceFloor;
    public double toPriceCeiling;
    public double toPriceFloor;

    private String price(double value) {
        return value == 0 ? QuoteFormatter.DEFAULT : CommonUtils.formatDecimal(priceBase, value);
    }

    private static String ratio(double value) {
        return value == 0 ? QuoteFormatter.DEFAULT : CommonUtils.formatDecimal(2, value);
    }

    private static String percent(double value) {
        return value == 0 ? QuoteFormatter.DEFAULT : CommonUtils.formatDecimal(2, value) + "%";
    }

    private static String signedPercent(double value) {
        return value == 0 ? QuoteFormatter.DEFAULT : CommonUtils.formatWithSign(2, value) + "%";
    }

    public String getNowPriceText() {
        return price(now);
    }

    /**
     * This is keyed on now rather than on change. With a nonzero price and a change of 0, the zero
     * change is formatted instead of showing DEFAULT, and with now at 0, any change is hidden.
     */
    public String getChangeText() {
        return now == 0 ? QuoteFormatter.DEFAULT : CommonUtils.formatWithSign(priceBase, change);
    }

    public String getRocText() {
        return now == 0 ? QuoteFormatter.DEFAULT : CommonUtils.formatWithSign(2, roc) + "%";
    }

    /**
     * There is no zero check here, so the color follows change even when the text getters show
     * DEFAULT.
     */
    public int getPriceTextColor() {
        return QuoteFormatter.getChangeColor(change);
    }

    /**
     * Volume and amount skip the helpers and use QuoteFormatter's own volume and amount
     * formatting, still showing DEFAULT for zero.
     */
    public String getVolumeText() {
        return volume == 0 ? QuoteFormatter.DEFAULT : QuoteFormatter.formatVolume(volume);
    }

    public String getAmountText() {
        return amount == 0 ? QuoteFormatter.DEFAULT : QuoteFormatter.formatAmount(amount);
    }

    public String getExpiryDateText() {
        return expiryDate == 0 ? QuoteFormatter.DEFAULT
                : DateUtil.reformatDate(String.valueOf(expiryDate), "yyyyMMdd", "yyyy-MM-dd");
    }

    public String getPremiumText() {
        return signedPercent(premium);
    }

    public String getOutstandingRatioText() {
        return percent(outstandingRatio);
    }

    public String getLeverageRatioText() {
        return ratio(leverageRatio);
    }

    public String getConversionRatioText() {
        return ratio(conversionRatio);
    }

    public String getExercisePriceText() {
        return price(exercisePrice);
    }

    /**
     * Moneyness, like premium and the distances to the call price, ceiling and floor, is shown
     * with a sign. A value of zero and a missing value both read DEFAULT.
     */
    public String getMoneynessText() {
        return signedPercent(moneyness);
    }

    public String getImpliedVolatilityText() {
        return percent(impliedVolatility);
    }

    public String getEffectiveLeverageText() {
        return ratio(effectiveLeverage);
    }

    public String getCallPriceText() {
        return price(callPrice);
    }

    public String getToCallPriceText() {
        return signedPercent(toCallPrice);
    }

    public String getPriceCeilingText() {
        return price(priceCeiling);
    }

    public String getPriceFloorText() {
        return price(priceFloor);
    }

    public String getToPriceCeilingText() {
        return signedPercent(toPriceCeiling);
    }

    public String getToPriceFloorText() {
        return signedPercent(toPriceFloor);
    }
}
