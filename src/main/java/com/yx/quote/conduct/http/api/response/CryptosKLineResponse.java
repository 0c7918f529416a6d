/*
 * Holds one pair's bars; integer prices divide by 10^price_base, so 12345 with price_base 2 gives
 * 123.45.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.KLineData;

import java.util.List;

/**
 * Answer of /quotes-bt-qtservice/api/v1/kline.
 */
public class CryptosKLineResponse {
    public String market;
    public String symbol;
    public int price_base;
    public List<KLineData> list;
}
