package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.CapFlowData;

/**
 * Answer of /quotes-dataservice-app/api/v2-2/mincapflow: the day's capital flow.
 */
public class CapFlowResponse {
    public CapFlowData data;
}
