package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData;

/**
 * Answer of /quotes-dataservice-app/api/v2-2/extquote: the quotes of a stock's ADR/H and A/H counterparts.
 */
public class ExtInfoResponse {
    public ADRHStockData adrh;
    public AHStockData ah;
}
