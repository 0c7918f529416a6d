/*
 * Creates, in the constructor, a service of the type given as the subclass's type argument via
 * HttpClientManager.createPlainApi, which subclasses may replace. observe runs a call on io
 * threads and delivers its results on the main thread.
 */
package com.yx.basic.model.http.engine.base;

import java.lang.reflect.ParameterizedType;

import com.yx.basic.manager.http.HttpClientManager;

import io.reactivex.rxjava3.core.Observable;

public class BaseLoader<T> {
    protected T mBaseServices;


    protected static final String CONTENT_TYPE_JSON_VALUE = "application/json; charset=utf-8";
    protected static final String CONTENT_TYPE_FORM_VALUE = "application/x-www-form-urlencoded";
    protected static final String CONTENT_TYPE_STRING_VALUE = "text/plain; charset=utf-8";

    public BaseLoader() {
        mBaseServices = HttpClientManager.getInstance().createPlainApi(getServiceClass());
    }

    @SuppressWarnings("unchecked")
    protected <R> Class<R> getServiceClass() {
        // Reads the direct superclass's first type argument, e.g. OptService for OptLoader; a
        // subclass without one fails this cast.
        return (Class<R>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable.compose(ThreadTransformer.applySchedulers());
    }
}
