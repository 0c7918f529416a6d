package com.fentalor.stock.module.quote.api.response;

/**
 * The watchlist's version after the server stored its groups.
 */
public class UpdateOptGroupResponse {
    public int version;
}
