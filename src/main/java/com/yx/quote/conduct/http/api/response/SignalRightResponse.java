package com.yx.quote.conduct.http.api.response;

/**
 * Answer of /zt-channel-apiserver/api/v1/check-right: whether the user may see trading signals.
 */
public class SignalRightResponse {
    public boolean hasRight;

    public SignalRightResponse() {
    }

    public SignalRightResponse(boolean hasRight) {
        this.hasRight = hasRight;
    }
}
