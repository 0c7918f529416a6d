/*
 * Wraps the pairs whose realtime quotes are asked for; list may hold any element type.
 */
package com.yx.quote.conduct.http.api.request;

import java.util.Collection;

/**
 * Body of /quotes-bt-qtservice/api/v1/realtime.
 */
public class CryptosRealtimeRequest {
    public Collection<?> list;

    public CryptosRealtimeRequest(Collection<?> list) {
        this.list = list;
    }
}
