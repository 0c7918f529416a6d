package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-userservice/api/v1/klineorder: the user's trades to mark on a K-line chart.
 */
public class KlineOrderResponse {
    public List<QuoteEventsResponse.OrderBean> list;
}
