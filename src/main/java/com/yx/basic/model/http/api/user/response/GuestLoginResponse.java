/*
 * Read-only guest id, held as a long.
 */
package com.yx.basic.model.http.api.user.response;

public class GuestLoginResponse {
    private long uuid;

    public long getUuid() {
        return uuid;
    }
}
