/*
 * Holds one security's bars together with its market, code, grey market, price_base and chart
 * type.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.KLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v3/kline: the bars of one security, oldest first.
 */
public class KLineResponse {
    public String market;
    public String code;
    public int greyMarket = 1;
    public int price_base;
    public int type;
    public List<KLineData> list;

    public String getMarket() { return market; }
    public String getCode() { return code; }

    /**
     * Returns the same list, not a copy, or a new empty list when the answer had none, so callers
     * need no null check.
     */
    public List<KLineData> toKLineDatas() {
        return list == null ? new ArrayList<>() : list;
    }
}
