package com.yx.basic.model.http.api.option.request;

import java.util.Collections;
import java.util.List;

/**
 * The option positions whose profit and loss curves are asked for, one per panel.
 */
public class OptionProfitLossRequest {
    private List<RequestBean> requestBeans;

    public List<RequestBean> getRequestBeans() {
        return requestBeans;
    }

    public void setRequestBeans(List<RequestBean> requestBeans) {
        this.requestBeans = requestBeans;
    }

    public void setRequestBean(RequestBean requestBean) {
        this.requestBeans = Collections.singletonList(requestBean);
    }

    public static class RequestBean {
        private String market;
        private String code;
        private int priceType;
        private int tradingType;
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
