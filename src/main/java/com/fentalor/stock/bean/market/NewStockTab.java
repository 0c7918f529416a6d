/*
 * Market tab with fixed tag NEW_ALL exposing recommended new stocks, an IPO list and counts; no
 * setter exists, so this class leaves them at null or zero.
 */
package com.fentalor.stock.bean.market;

import com.fentalor.stock.module.quote.api.bean.RecommendNewStock;
import com.yx.basic.model.optstock.api.response.IPOCenterResponse;

import java.util.List;

public class NewStockTab extends MarketTabItem {
    private List<RecommendNewStock> recommendStocks;
    private List<IPOCenterResponse.IpoListBean> ipoList;
    private int recommendCount;
    private int ipoCount;
    /**
     * Stored on its own rather than computed from recommendCount and ipoCount.
     */
    private int totalCount;

    public NewStockTab() {
        super();
        setTag("NEW_ALL");
    }

    public List<RecommendNewStock> getRecommendStocks() {
        return recommendStocks;
    }

    public int getIpoCount() {
        return ipoCount;
    }

    public List<IPOCenterResponse.IpoListBean> getIpoList() {
        return ipoList;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
