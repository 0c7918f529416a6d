/*
 * Immutable reference to a list of ISIN strings; the constructor stores the list without copying
 * it.
 */
package com.yx.basic.model.optstock.api.request;

import java.util.List;

public class FundQuoteRequest {
    private final List<String> isinList;

    public FundQuoteRequest(List<String> isinList) {
        this.isinList = isinList;
    }
}
