package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v1/statisticdays: the trading days (yyyyMMdd) that have trade statistics.
 */
public class StaticDaysResponse {
    public List<Long> list;
}
