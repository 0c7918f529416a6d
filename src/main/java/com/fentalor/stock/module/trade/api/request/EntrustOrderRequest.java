/*
 * Mutable bean describing one order: side, quantity, price, order property, market and symbol,
 * along with condition, stop-loss and stop-surplus prices and validity fields. The public
 * constants list code strings and exchange-type numbers, but no setter checks its argument against
 * them, so any value is stored exactly as given. Four fields (forceEntrustFlag, icebergMaxFloor,
 * shortSell, tradePeriod) have setters but no getter in this class.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class EntrustOrderRequest {
    /**
     * Condition-type codes come in two sets, AYERS with 30 to 33 and HS with 40 to 43; for each
     * condition the two sets differ by exactly ten, running rises, falls, stop loss, two-way
     * limit.
     */
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_FALLS_TO_TRIGGER_AYERS = "31";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_FALLS_TO_TRIGGER_HS = "41";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_RISES_TO_TRIGGER_AYERS = "30";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_RISES_TO_TRIGGER_HS = "40";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_STOP_LOSS_CALL_AYERS = "32";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_STOP_LOSS_CALL_HS = "42";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_TWOWAY_LIMIT_AYERS = "33";
    public static final String ENTRUST_CONDITION_TYPE_CONDITION_TWOWAY_LIMIT_HS = "43";
    /**
     * The only shortSell value defined here; ModifyRangeResponse.isShortSell tests for the same
     * letter, ignoring case.
     */
    public static final String ENTRUST_SHORT_SELL = "Y";
    public static final String ENTRUST_TYPE_BUY = "B";
    public static final String ENTRUST_TYPE_COMPETE_LIMIT_PRICE = "AL";
    public static final String ENTRUST_TYPE_COMPETE_PRICE = "AM";
    public static final String ENTRUST_TYPE_ENHANCE_LIMIT_PRICE = "ELMT";
    public static final String ENTRUST_TYPE_LIMIT_PRICE = "LMT";
    public static final String ENTRUST_TYPE_MARKET_PRICE = "MKT";
    public static final String ENTRUST_TYPE_SELL = "S";
    /**
     * Exchange types are ints, while market is held as a String, so these constants cannot be
     * handed to setMarket as they are.
     */
    public static final int EXCHANGE_TYPE_HK = 0;
    public static final int EXCHANGE_TYPE_HK_US = 50;
    public static final int EXCHANGE_TYPE_SH = 6;
    public static final int EXCHANGE_TYPE_SZ = 7;
    public static final int EXCHANGE_TYPE_US = 5;
    public static final String EXPIRY_DATE_DAY = "DAY";
    public static final String EXPIRY_DATE_FAK = "FAK";
    public static final String EXPIRY_DATE_FOK = "FOK";
    public static final String EXPIRY_DATE_GTC = "GTC";
    public static final String EXPIRY_DATE_GTD = "GTD";
    public static final String SESSION_TYPE_GREY = "G";
    public static final String SESSION_TYPE_NORMAL = "N";
    public static final String SESSION_TYPE_PRE_AFTER = "AB";
    /**
     * The TRADE_POSITION_ constants are Strings even where they look numeric, and no field of this
     * class refers to them.
     */
    public static final String TRADE_POSITION_100 = "100";
    public static final String TRADE_POSITION_HIDE_ALL = "0";
    public static final String TRADE_POSITION_SHOW_ALL = "";
    /**
     * Numeric fields are primitives, so an unset price reads as 0.0 and an unset quantity as 0,
     * never null; a caller cannot tell a value that was never given from an explicit zero.
     */
    private double conditionPrice;
    private String conditionType;
    private double entrustPrice;
    private String entrustProp;
    /**
     * Held as a long, so counts past the int range fit; ModifyOrderRequest and ModifyRangeResponse
     * also use long for quantities.
     */
    private long entrustQty;
    private String entrustSide;
    /**
     * Primitive boolean, so it stays false unless setForceEntrustFlag is called.
     */
    private boolean forceEntrustFlag;
    private String icebergMaxFloor;
    private String market;
    private String orderExpiryDate;
    private String orderValidity;
    private String shortSell;
    private double stopLossPrice;
    private double stopSurplusPrice;
    private String symbol;
    private String tradePeriod;

    public double getConditionPrice() {
        return this.conditionPrice;
    }

    public String getConditionType() {
        return this.conditionType;
    }

    public double getEntrustPrice() {
        return this.entrustPrice;
    }

    public String getEntrustProp() {
        return this.entrustProp;
    }

    public long getEntrustQty() {
        return this.entrustQty;
    }

    public String getEntrustSide() {
        return this.entrustSide;
    }

    public String getMarket() {
        return this.market;
    }

    public String getOrderExpiryDate() {
        return this.orderExpiryDate;
    }

    public String getOrderValidity() {
        return this.orderValidity;
    }

    public double getStopLossPrice() {
        return this.stopLossPrice;
    }

    public double getStopSurplusPrice() {
        return this.stopSurplusPrice;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setConditionPrice(double conditionPrice) {
        this.conditionPrice = conditionPrice;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public void setEntrustQty(long entrustQty) {
        this.entrustQty = entrustQty;
    }

    public void setEntrustSide(String entrustSide) {
        this.entrustSide = entrustSide;
    }

    public void setForceEntrustFlag(boolean forceEntrustFlag) {
        this.forceEntrustFlag = forceEntrustFlag;
    }

    public void setIcebergMaxFloor(String icebergMaxFloor) {
        this.icebergMaxFloor = icebergMaxFloor;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setOrderExpiryDate(String orderExpiryDate) {
        this.orderExpiryDate = orderExpiryDate;
    }

    public void setOrderValidity(String orderValidity) {
        this.orderValidity = orderValidity;
    }

    public void setShortSell(String shortSell) {
        this.shortSell = shortSell;
    }

    public void setStopLossPrice(double stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public void setStopSurplusPrice(double stopSurplusPrice) {
        this.stopSurplusPrice = stopSurplusPrice;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTradePeriod(String tradePeriod) {
        this.tradePeriod = tradePeriod;
    }
}
