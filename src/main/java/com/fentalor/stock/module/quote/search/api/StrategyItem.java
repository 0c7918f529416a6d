package com.fentalor.stock.module.quote.search.api;

import java.util.List;

/**
 * One card of the search page's ETF/fund/strategy carousel: the list it shows.
 */
public class StrategyItem {
    public List<RecommendResponse.EtfBean> etfList;
    public List<RecommendResponse.FundBean> fundList;
    public List<RecommendResponse.StrategyBean> strategyList;
}
