package com.yx.basic.model.optstock.api.response;

import java.util.List;

/**
 * Read-only list of IPO entries, null when absent. Each entry holds a stock name, the only value
 * here that can be replaced through a setter.
 */
public class IPOCenterResponse {
    private List<IpoListBean> ipoList;

    public List<IpoListBean> getIpoList() {
        return ipoList;
    }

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
