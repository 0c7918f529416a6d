/*
 * Carries the trades of one pair, tagged with its market and symbol, as the tick service returns
 * them.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.CryptosTickData;

import java.util.List;

/**
 * Answer of /quotes-bt-qtservice/api/v1/tick.
 */
public class CryptosTickResponse {
    public String market;
    public String symbol;
    public List<CryptosTickData> list;
}
