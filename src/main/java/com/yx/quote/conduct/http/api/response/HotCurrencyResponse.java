package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.Stock;

import java.util.List;

/**
 * The most watched FX pairs.
 */
public class HotCurrencyResponse {
    public List<Stock> list;
}
