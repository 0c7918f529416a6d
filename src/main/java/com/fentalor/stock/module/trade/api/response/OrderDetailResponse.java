/*
 * Holds one order's detail from the server, with its per-step detailList and chargeList, and turns
 * raw fields into display text. Side and quantity labels come from entrustSide, shortSell and
 * market. ListBean repeats the same quantity rules for each step, using its own market. The flag
 * checks compare fixed codes. Null boxed quantities are shown as "--" instead of being formatted.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.CheckUtils;

import java.util.List;

@Keep
public class OrderDetailResponse {
    public Double businessAmount;
    public Double businessQty;
    public String currency;
    public String entrustSide;
    public String failReason;
    public String finalStateFlag;
    public String lastUpdateTime;
    public String market;
    public String statusName;
    public String symbol;
    public String symbolName;
    public String tradePeriod;
    public int status;
    public String entrustFee;
    public Double entrustPrice;
    public Double entrustQty;
    public String entrustPropName;
    public String document;
    public String createTime;

    public String entrustProp;

    public String shortSell;

    public List<ChargeItem> chargeList;

    public List<ListBean> detailList;

    public Double businessAvgPrice;
    public Double entrustBalance;

    public String orderExpiryDate;
    public String orderValidity;
    /**
     * Starts as an empty string instead of null, so it reads as empty until a value is assigned.
     */
    public String icebergMaxFloor = "";

    /**
     * Returns a string resource id. Buy is checked first, so entrustSide "B" is labelled buy even
     * when shortSell is "Y". Any other side becomes short sell when shortSell is "Y" in any case,
     * otherwise sale.
     */
    public int getTradeText() {
        if (isBuy()) {
            return R.string.buy;
        }
        if (isShortSell()) {
            return R.string.short_sell;
        }
        return R.string.sale;
    }

    /**
     * Formats the filled quantity with grouping and up to four decimals inside a unit string.
     * Market "usoption" in any case picks the option unit and every other market the stock unit; a
     * null quantity gives "--".
     */
    public String getTradeAmount(int i) {
        return businessQty == null ? "--" : BaseApplication.getInstance().getString("usoption".equalsIgnoreCase(market) ? R.string.option_trade_unit2 : R.string.stock_unit_str, DecimalFormatUtil.formatGroupedFourDecimals(businessQty));
    }

    /**
     * Same rule as getTradeAmount, applied to the ordered quantity instead of the filled one.
     */
    public String getEntrustAmount(int i) {
        return entrustQty == null ? "--" : BaseApplication.getInstance().getString("usoption".equalsIgnoreCase(market) ? R.string.option_trade_unit2 : R.string.stock_unit_str, DecimalFormatUtil.formatGroupedFourDecimals(entrustQty));
    }

    public boolean isAllowPreAfter() {
        return "AB".equals(tradePeriod);
    }

    public boolean isGrey() {
        return "G".equalsIgnoreCase(tradePeriod);
    }

    /**
     * Only the exact code "1" counts as final; null or any other value does not.
     */
    public boolean isFinal() {
        return "1".equals(finalStateFlag);
    }

    public boolean isShortSell() {
        return "Y".equalsIgnoreCase(shortSell);
    }

    public boolean showFailReason() {
        return CheckUtils.hasText(failReason);
    }

    public boolean isBuy() {
        return "B".equals(entrustSide);
    }

    /**
     * One step of the order's history; it carries its own market so the unit choice is made per
     * step.
     */
    @Keep
    public static class ListBean {
        public String createTime;
        public Double entrustQty;
        public Double entrustPrice;
        public Double businessQty;
        public Double businessBalance;
        public String detailStatusName;
        public String failReason;
        public Double entrustBalance;
        public Double businessAvgPrice;
        public int operateStatus;

        public String market;

        public String getEntrustAmount(int i) {
            return entrustQty == null ? "--" : BaseApplication.getInstance().getString("usoption".equalsIgnoreCase(market) ? R.string.option_trade_unit2 : R.string.stock_unit_str, DecimalFormatUtil.formatGroupedFourDecimals(entrustQty));
        }

        public String getTradeAmount(int i) {
            return businessQty == null ? "--" : BaseApplication.getInstance().getString("usoption".equalsIgnoreCase(market) ? R.string.option_trade_unit2 : R.string.stock_unit_str, DecimalFormatUtil.formatGroupedFourDecimals(businessQty));
        }

        public boolean showFailReason() {
            return CheckUtils.hasText(failReason);
        }
    }

    @Keep
    public static class ChargeItem {
        public Double amt;
        public String name;
    }

    /**
     * A single fill record; entrustFee may be null.
     */
    @Keep
    public static class TradeItem {
        public String entrustId;
        public Double businessQty;
        public Double businessPrice;
        public Double businessBalance;
        @Nullable
        public String entrustFee;
        public String createTime;
    }
}
