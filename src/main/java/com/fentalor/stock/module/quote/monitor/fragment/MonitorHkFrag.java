/*
 * MonitorUsFrag with the market key "hk"; everything else is inherited.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

/**
 * @desc 股票精灵港股
 */
public class MonitorHkFrag extends MonitorUsFrag {
    @Override
    protected String getMarketKey() {
        return "hk";
    }
}
