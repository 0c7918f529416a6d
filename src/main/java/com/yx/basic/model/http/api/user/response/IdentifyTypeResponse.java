/*
 * Read-only identify type held as an int, 0 when absent.
 */
package com.yx.basic.model.http.api.user.response;

public class IdentifyTypeResponse {
    private int identifyType;

    public int getIdentifyType() {
        return identifyType;
    }
}
