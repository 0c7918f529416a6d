/*
 * Read-only trade status code held as an int, 0 when absent.
 */
package com.yx.basic.model.http.api.user.response;

public class TradeStatusResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
