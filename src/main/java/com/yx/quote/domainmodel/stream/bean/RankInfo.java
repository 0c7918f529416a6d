package com.yx.quote.domainmodel.stream.bean;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * One rank list: what is asked (the board code, sort field and direction, the window from/count)
 * and, in an answer, the window's quotes, the list's total and, for a market board, its breadth
 * (rise/fall/draw counts and 20 change buckets).
 */
public class RankInfo {
    public String market;
    public String code;
    public int sortType;
    /** 0 ascending, 1 descending. */
    public int sortDirection;
    public int from;
    public int count;
    public int excludeNotSHSC;
    public int quoteLevel;

    public int total;
    public List<QuoteInfo> datas;
    public int rise_num;
    public int fall_num;
    public int draw_num;
    public int limit_up_num;
    public int limit_down_num;
    public List<Integer> details;

    public RankInfo(String market, String code, int sortType, int sortDirection, int from, int count,
                    int excludeNotSHSC, int quoteLevel) {
        this.market = market;
        this.code = code;
        this.sortType = sortType;
        this.sortDirection = sortDirection;
        this.from = from;
        this.count = count;
        this.excludeNotSHSC = excludeNotSHSC;
        this.quoteLevel = quoteLevel;
    }

    public String getMarket() { return market; }
    public String getCode() { return code; }
    public int getFrom() { return from; }
    public int getCount() { return count; }
    public int getTotal() { return total; }
    public int getQuoteLevel() { return quoteLevel; }
    public List<QuoteInfo> getDatas() { return datas; }
    public List<Integer> getDetails() { return details; }

    public QuoteInfo getQuoteInfo(int index) {
        return datas == null || index < 0 || index >= datas.size() ? null : datas.get(index);
    }
}
