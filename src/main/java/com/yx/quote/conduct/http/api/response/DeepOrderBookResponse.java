package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.DeepOrderQuoteData;
import com.yx.quote.domainmodel.model.quote.data.DepthChartQuoteData;

/**
 * Answer of /v1/depthorderbook (the order book) and /v1/depthchart (the depth chart).
 */
public class DeepOrderBookResponse {
    public DeepOrderQuoteData orderBook;
    public DepthChartQuoteData depthChart;
}
