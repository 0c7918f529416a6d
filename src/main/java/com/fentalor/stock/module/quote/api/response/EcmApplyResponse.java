package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * The result of an ECM application.
 */
@Keep
public class EcmApplyResponse {
    private String applyId;

    public String getApplyId() {
        return applyId;
    }
}
