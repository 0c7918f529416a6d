/*
 * Base class giving responses a flag for whether they were served from cache.
 */
package com.yx.basic.model.http.api.strategy.response;

public abstract class CacheableResponse {
    private boolean fromCache;

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
