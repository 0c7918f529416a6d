package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * The result of changing or cancelling an IPO application; status 20 comes with a message to
 * confirm.
 */
@Keep
public class ModifyIpoResult {
    private String applyId;
    private int status;

    public String getApplyId() {
        return applyId;
    }

    public int getStatus() {
        return status;
    }
}
