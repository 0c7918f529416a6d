/*
 * Supplies a transformer that subscribes upstream on the RxJava io scheduler and delivers
 * emissions on the Android main thread; BaseLoader.observe applies it.
 */
package com.yx.basic.model.http.engine.base;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class ThreadTransformer {
    // Applies the request and result schedulers to an observable.
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
}
