/*
 * Replaces BaseLoader's plain service with one from HttpClientManager.createApiWithToken, built
 * right after it.
 */
package com.yx.basic.model.http.engine.base;

import com.yx.basic.manager.http.HttpClientManager;

public class BaseUnSafeLoader<T> extends BaseLoader<T> {
    public BaseUnSafeLoader() {
        mBaseServices = HttpClientManager.getInstance().createApiWithToken(getServiceClass());
    }
}
