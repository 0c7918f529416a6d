package com.yx.basic.model.optstock.api.response;

public class IPOCenterResponse {
    public static class IpoListBean {
        private String stockName;

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }
    }
}
