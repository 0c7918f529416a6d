/*
 * Field holder for an FX pair's intraday answer: the pair's market and symbol, its price_base as
 * sent, and the minute points.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.List;

/**
 * Time-sharing of an FX pair.
 */
public class TimeSharingFxResponse {
    public String market;
    public String symbol;
    public int price_base;
    public List<TimeSharingData> list;
}
