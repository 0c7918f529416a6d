/*
 * Swaps the plain service that BaseLoader's constructor has just built for one from
 * HttpClientManager.createApi.
 */
package com.yx.basic.model.http.engine.base;

import com.yx.basic.manager.http.HttpClientManager;

public class BaseAloneLoader<T> extends BaseLoader<T> {
    public BaseAloneLoader() {
        mBaseServices = HttpClientManager.getInstance().createApi(getServiceClass());
    }
}
