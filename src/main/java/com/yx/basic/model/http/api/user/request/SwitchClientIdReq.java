/*
 * Immutable pair of client id and client name; both are fixed by the constructor and stored as
 * given, null included.
 */
package com.yx.basic.model.http.api.user.request;

public class SwitchClientIdReq {
    private final String clientId;
    private final String clientName;

    public SwitchClientIdReq(String clientId, String clientName) {
        this.clientId = clientId;
        this.clientName = clientName;
    }
}
