package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * A page of the capital-flow rank; nextPageRef asks for the next page.
 */
@Keep
public class FundFlowListResponse extends FundFlowResponse {
    private int nextPageRef;
    private boolean hasMore;

    public int getNextPageRef() {
        return nextPageRef;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
