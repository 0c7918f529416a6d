/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.yx.basic.model.optstock.api.response;

public class RecentTradeStockResponse {
}
