/*
 * A response type whose only member is an empty nested class.
 */
package com.yx.basic.model.http.api.market.response;

public class IntradayStockResponse {
    public static class StockInfosBean {
    }
}
