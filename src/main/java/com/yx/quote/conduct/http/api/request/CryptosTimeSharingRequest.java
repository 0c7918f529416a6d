/*
 * Carries the pairs whose minute series are asked for in one batch; list may hold any element
 * type.
 */
package com.yx.quote.conduct.http.api.request;

import java.util.Collection;

/**
 * Body of /quotes-bt-qtservice/api/v1/batchtimeseries.
 */
public class CryptosTimeSharingRequest {
    public Collection<?> list;

    public CryptosTimeSharingRequest(Collection<?> list) {
        this.list = list;
    }
}
