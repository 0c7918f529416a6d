/*
 * Plain value holder: each field starts at the default shown, and matching getters read it back.
 * Nothing in the class ever changes a value.
 */
package com.yx.basic.model.setting.api.entity;

import androidx.annotation.Keep;

/**
 * The "parameter" block of the global setting: refresh periods in seconds and app switches. A new
 * instance holds the defaults used when no setting was fetched.
 */
@Keep
public class ParamConfig {
    private int quotes_resend_freq = 5;
    /**
     * Each delay_ field is a separate value, not derived from another one: delay_timesharing_freq
     * defaults to 30 while timesharing_freq defaults to 10.
     */
    private int delay_quote_realtime_freq = 15;
    /**
     * A count rather than a period, despite sitting among the refresh periods; it defaults to 500.
     */
    private int opt_stocks_maxNum = 500;
    private int timesharing_freq = 10;
    /**
     * An int used as a switch with default 0; a fetched setting must carry another value to change
     * it.
     */
    private int webview_cache_enable = 0;
    private int market_rank_freq = 10;
    private int delay_timesharing_freq = 30;
    /**
     * Another int switch, also defaulting to 0.
     */
    private int app_upgrade_from_googleplay = 0;
    /**
     * The one String entry, default "49"; a caller that needs a number must parse it and handle a
     * non-numeric value.
     */
    private String quotes_bmp_upgrade_price = "49";
    private int trend_freq = 30;
    private int currency_freq = 10;
    private int selfstock_freq = 5;
    private int market_status_freq = 30;
    private int delay_kline_freq = 30;
    private int rank_freq = 10;

    public int getQuotes_resend_freq() {
        return quotes_resend_freq;
    }

    public int getDelay_quote_realtime_freq() {
        return delay_quote_realtime_freq;
    }

    public int getOpt_stocks_maxNum() {
        return opt_stocks_maxNum;
    }

    public int getTimesharing_freq() {
        return timesharing_freq;
    }

    public int getWebview_cache_enable() {
        return webview_cache_enable;
    }

    public int getMarket_rank_freq() {
        return market_rank_freq;
    }

    public int getDelay_timesharing_freq() {
        return delay_timesharing_freq;
    }

    public int getApp_upgrade_from_googleplay() {
        return app_upgrade_from_googleplay;
    }

    public String getQuotes_bmp_upgrade_price() {
        return quotes_bmp_upgrade_price;
    }

    public int getTrend_freq() {
        return trend_freq;
    }

    public int getCurrency_freq() {
        return currency_freq;
    }

    public int getSelfstock_freq() {
        return selfstock_freq;
    }

    public int getMarket_status_freq() {
        return market_status_freq;
    }

    public int getDelay_kline_freq() {
        return delay_kline_freq;
    }

    public int getRank_freq() {
        return rank_freq;
    }
}
