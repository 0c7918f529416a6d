package com.fentalor.stock.module.quote.monitor.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of monitor signals (/quotes-smart/api/v2/signal/list): market 0 HK, 1 US, 2 A-shares, 3
 * any; signal type 0 all, 1 industry, 2 new stocks, 3 index, 4 positions, 5 watchlist; the page
 * ends before the signal at seqNum/unixTime (both 0: the newest page); code names the industry or
 * index, stockIds the watchlist.
 */
public class SignalListRequestBody {
    @SerializedName("market")
    private int market;
    @SerializedName("signal_type")
    private int signalType;
    @SerializedName("page_size")
    private int pageSize;
    @SerializedName("seq_num")
    private long seqNum;
    @SerializedName("unix_time")
    private long unixTime;
    @SerializedName("code")
    private String code;
    @SerializedName("stock_ids")
    private List<String> stockIds;

    public SignalListRequestBody(int market, int signalType, int pageSize, long seqNum, long unixTime,
                                 String code, List<String> stockIds) {
        this.market = market;
        this.signalType = signalType;
        this.pageSize = pageSize;
        this.seqNum = seqNum;
        this.unixTime = unixTime;
        this.code = code;
        this.stockIds = stockIds;
    }
}
