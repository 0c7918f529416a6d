package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * Answer of the stock search (/quotes-search/api/v4-2/stocks) and of the top-searched lists.
 */
public class StocksResponse {
    public int total;
    public List<Stock> list;
}
