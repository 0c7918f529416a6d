package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

/**
 * The user's answer to a risk tip: true when "don't show again today" was ticked.
 */
@Keep
public class CheckRiskTipsReq {
    private final boolean setUseMargin;

    public CheckRiskTipsReq(boolean setUseMargin) {
        this.setUseMargin = setUseMargin;
    }
}
