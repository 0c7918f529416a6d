package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * The user's cash for IPOs in one currency (hs-account-info).
 */
@Keep
public class CaptitalAccountInfo {
    private String yxIpoBalance;

    public String getYxIpoBalance() {
        return yxIpoBalance;
    }
}
