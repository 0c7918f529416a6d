/*
 * Holds one page of orders with paging counters and turns each ListBean into one OrderItem row for
 * display. These rows carry only text and colours; every action slot is null, so tapping a row
 * opens nothing. Active state (finalStateFlag "0") picks the colour set, and hideTradeInfo blanks
 * the filled fields.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.fentalor.stock.module.trade.order.adapter.OrderItem;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class TradeOrderResponse {
    public List<ListBean> list;
    public String nowDate;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int total;

    @Keep
    public static class ListBean {
        public String currency;
        public String entrustSide;
        public Double entrustQty;
        public String finalStateFlag;
        public int status;
        public String market;
        public String orderId;
        public String statusName;
        public String symbol;
        public String symbolName;
        public String tradePeriod;
        public Double businessQty;
        public Double businessAvgPrice;
        public String entrustProp;
        public Double entrustPrice;
        public String createTime;
        public String shortSell;
        /**
         * Defaults to false and changes only through setTitleBar.
         */
        private boolean isTitleBar = false;

        /**
         * "MKT" orders show the market-price text. A null price or entrustProp "d" shows "--";
         * otherwise the price is fixed to four decimals.
         */
        private String getEntrustPrice() {
            if ("MKT".equals(this.entrustProp)) {
                return ResUtils.getAppString(R.string.market_price);
            }
            Double price = this.entrustPrice;
            return (price == null || TextUtils.equals(this.entrustProp, "d")) ? "--" : DecimalFormatUtil.formatFixedFourDecimals(price);
        }

        /**
         * Side text is only buy or sale here; the short-sell flag travels separately as a Boolean.
         * A missing filled quantity shows "0", while a missing ordered quantity shows "--". The
         * code keeps the market's case, e.g. "ABC" and "hk" give "ABC.hk".
         */
        public List<OrderItem> buildOrderItem(Activity activity, boolean hideTradeInfo) {
            ArrayList arrayList = new ArrayList();
            boolean active = isActive();
            arrayList.add(new OrderItem(true, active, CheckUtils.hasText(this.symbolName) ? this.symbolName : "--", String.format("%s.%s", this.symbol, this.market), getEntrustPrice(), hideTradeInfo ? "" : DecimalFormatUtil.formatFixedFourDecimals(this.businessAvgPrice), this.entrustQty != null ? DecimalFormatUtil.formatGroupedFourDecimals(this.entrustQty) : "--", hideTradeInfo ? "" : this.businessQty == null ? "0" : DecimalFormatUtil.formatGroupedFourDecimals(this.businessQty), this.statusName, ResUtils.getAppString(Objects.equals(this.entrustSide, "B") ? R.string.buy : R.string.sale), isActive() ? R.color.textColorDefault : R.color.textColorThird, isActive() ? R.color.textColorSecond : R.color.textColorThird, isActive() ? R.color.textColorDefault : R.color.textColorThird, isActive() ? R.color.textColorSecond : R.color.textColorThird, isActive() ? R.color.textColorDefault : R.color.textColorThird, isActive() ? R.color.textColorSecond : R.color.textColorThird, isActive() ? R.color.textColorDefault : R.color.textColorThird, isActive() ? Objects.equals(this.entrustSide, "B") ? R.color.buy : R.color.sell : R.color.textColorThird, null, null, this.tradePeriod, "Y".equalsIgnoreCase(this.shortSell) ? Boolean.TRUE : Boolean.FALSE, null, false, false, false, null, null, null, null, null, null, null, null, null, null));
            return arrayList;
        }

        /**
         * Reformats from "yyyy-MM-dd HH:mm:ss" to the compact "yyyyMMdd" form. An empty or null
         * createTime is returned unchanged.
         */
        public String getCreateDate() {
            if (CheckUtils.hasText(this.createTime)) {
                return DateUtil.reformatDate(this.createTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
            }
            return this.createTime;
        }

        public boolean isActive() {
            return TextUtils.equals(this.finalStateFlag, "0");
        }

        public boolean isTitleBar() {
            return this.isTitleBar;
        }

        public void setTitleBar(boolean isTitleBar) {
            this.isTitleBar = isTitleBar;
        }
    }
}
