/*
 * Write-only body with one flag, skip, which stays false until set.
 */
package com.yx.basic.model.http.api.user.request;

public class QuoteSkipRequestBody {
    private boolean skip;

    public void setSkip(boolean skip) {
        this.skip = skip;
    }
}
