package com.yx.basic.model.optstock.api;

/**
 * One holding of the holdings watchlist group.
 */
public class HoldingResponse {
}
