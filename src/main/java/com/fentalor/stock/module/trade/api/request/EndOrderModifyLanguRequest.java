/*
 * Request body with one integer language code, 0 until setLanguage runs.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class EndOrderModifyLanguRequest {
    private int language;

    public void setLanguage(int language) {
        this.language = language;
    }
}
