package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * The result of cancelling or changing an ECM application.
 */
@Keep
public class CancelEcmResult {
    private String applyId;

    public String getApplyId() {
        return applyId;
    }
}
