/*
 * An empty request type: it declares no fields or methods.
 */
package com.yx.basic.model.http.api.market.request;

public class IntradayStockRequest {
}
