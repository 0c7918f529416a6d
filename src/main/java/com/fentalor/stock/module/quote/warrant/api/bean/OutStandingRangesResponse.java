package com.fentalor.stock.module.quote.warrant.api.bean;

import java.util.List;

/**
 * What the CBBC outstanding distribution can be drawn by: the price steps (scaled by
 * 10^priceBase) and the dates (yyyyMMddHHmmss) with data.
 */
public class OutStandingRangesResponse {
    public int priceBase;
    public List<Integer> range;
    public List<Long> date;
}
