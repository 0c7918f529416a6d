/*
 * Runs a stock search with a keyword, a paging window and market and type filters, and keeps the
 * stocks that match. The constructor joins each filter array once into a comma-separated string,
 * and a null or empty array becomes null. query passes these strings to the loader. excludeNotSHSC
 * is the only filter that can change after construction, and it must be set before query to take
 * effect.
 */
package com.yx.quote.domainmodel.stream;

import android.text.TextUtils;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.StocksResponse;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * A stock search: up to size securities matching a keyword, filtered by market and type.
 */
public class StocksStream extends DomainModelStream {

    private final String keyword;
    private final int from;
    private final int size;
    private final String markets;
    private final String excludeMarkets;
    private final String types1;
    private final String types2;
    private final String types3;
    private final String excludeTypes1;
    private final String excludeTypes2;
    private final String excludeTypes3;
    private final int dailyMargin;
    private int excludeNotSHSC;
    private List<Stock> stocks;

    public StocksStream(String keyword, int from, int size, String[] markets, String[] excludeMarkets, int[] types1, int[] types2, int[] types3, int dailyMargin, int[] excludeTypes1, int[] excludeTypes2, int[] excludeTypes3) {
        this.keyword = keyword;
        this.from = from;
        this.size = size;
        this.markets = join(markets);
        this.excludeMarkets = join(excludeMarkets);
        this.types1 = join(types1);
        this.types2 = join(types2);
        this.types3 = join(types3);
        this.dailyMargin = dailyMargin;
        this.excludeTypes1 = join(excludeTypes1);
        this.excludeTypes2 = join(excludeTypes2);
        this.excludeTypes3 = join(excludeTypes3);
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // Only markets turns from null into an empty string. Every other missing filter reaches
        // the loader as null.
        return loader.searchStocks(keyword, from, size, markets == null ? "" : markets, excludeMarkets, types1, types2, types3, dailyMargin, excludeTypes1, excludeTypes2, excludeTypes3, excludeNotSHSC);
    }

    @Override
    protected void onResponse(Object data) {
        StocksResponse response = (StocksResponse) data;
        // A null response or list gives an empty list. Before the first response, stocks is null.
        stocks = response == null || response.list == null ? new ArrayList<>() : response.list;
    }

    /** Comma-separated values, null for none. */
    static String join(String[] values) {
        // For example, {"hk", "us"} becomes "hk,us", and a one-element array becomes that element
        // with no comma.
        return values == null || values.length == 0 ? null : TextUtils.join(",", values);
    }

    static String join(int[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            // A comma goes before every value except the first; {3, 5, 12} builds "3", then "3,5",
            // then "3,5,12".
            sb.append(sb.length() == 0 ? "" : ",").append(value);
        }
        return sb.toString();
    }

    /** 1 leaves out A-shares outside Stock Connect. */
    public void setExcludeNotSHSC(int excludeNotSHSC) {
        this.excludeNotSHSC = excludeNotSHSC;
    }

    public String getKeyword() { return keyword; }
    public List<Stock> getStocks() { return stocks; }
}
