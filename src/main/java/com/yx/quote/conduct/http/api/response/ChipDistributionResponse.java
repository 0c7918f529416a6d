/*
 * Wraps the position-cost answer in a single data field of chip distribution data.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;

/**
 * Answer of /quotes-dataservice-app/api/v1/positioncost.
 */
public class ChipDistributionResponse {
    public ChipDistributionData data;
}
