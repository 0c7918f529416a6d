package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.CapNetData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v2-2/capflow: net inflow by minute.
 */
public class CapNetResponse {
    public List<CapNetData> list;
}
