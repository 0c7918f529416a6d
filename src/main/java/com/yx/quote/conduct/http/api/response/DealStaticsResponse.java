/*
 * Wraps a security's deal statistics in one data field.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.DealStaticsData;

/**
 * Answer of /quotes-dataservice-app/api/v1/statistic.
 */
public class DealStaticsResponse {
    public DealStaticsData data;
}
