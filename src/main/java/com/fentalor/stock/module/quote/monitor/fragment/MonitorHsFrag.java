/*
 * MonitorUsFrag with the market key "hs"; everything else is inherited.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

/**
 * @desc 股票精灵A股
 */
public class MonitorHsFrag extends MonitorUsFrag {
    @Override
    protected String getMarketKey() {
        return "hs";
    }
}
