package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v2-2/info: the securities of a market.
 */
public class StockResponse {
    public List<Stock> list;
}
