package com.yx.basic.model.http.api.option.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the profit/loss curves of one option: one bean per panel (trading type 0 buy, 1 sell),
 * each with the price the position is valued at and whether the underlying is held with it.
 */
@Keep
public class OptionProfitLossRequest {
    @SerializedName("list")
    private List<RequestBean> requestBeans = new ArrayList<>();

    public List<RequestBean> getRequestBeans() {
        return requestBeans;
    }

    public void setRequestBeans(List<RequestBean> requestBeans) {
        this.requestBeans = requestBeans;
    }

    /** Replaces the beans with this one, for a request that refreshes a single panel. */
    public void setRequestBean(RequestBean requestBean) {
        requestBeans = new ArrayList<>();
        requestBeans.add(requestBean);
    }

    @Keep
    public static class RequestBean {
        @SerializedName("market")
        private String market;
        @SerializedName("code")
        private String code;
        @SerializedName("price_type")
        private int priceType;
        @SerializedName("trading_type")
        private int tradingType;
        @SerializedName("overlay_stock")
        private boolean overlayStock;

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public int getTradingType() {
            return tradingType;
        }

        public void setTradingType(int tradingType) {
            this.tradingType = tradingType;
        }

        public void setOverlayStock(boolean overlayStock) {
            this.overlayStock = overlayStock;
        }
    }
}
