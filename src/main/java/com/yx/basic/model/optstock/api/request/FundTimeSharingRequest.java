/*
 * An ISIN list and an int pointType, both fixed by the constructor; the list reference is stored
 * without copying.
 */
package com.yx.basic.model.optstock.api.request;

import java.util.List;

public class FundTimeSharingRequest {
    private final List<String> isinList;
    private final int pointType;

    public FundTimeSharingRequest(List<String> isinList, int pointType) {
        this.isinList = isinList;
        this.pointType = pointType;
    }
}
