/*
 * Wraps the statistic-by-exchange result in one data field of DealStaticsExchangeData.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.DealStaticsExchangeData;

/**
 * Answer of /quotes-dataservice-app/api/v1/statisticexchange.
 */
public class DealStaticsExchangeResponse {
    public DealStaticsExchangeData data;
}
