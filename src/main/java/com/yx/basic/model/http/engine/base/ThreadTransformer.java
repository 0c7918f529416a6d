package com.yx.basic.model.http.engine.base;

import mfg.zee.zee.nyc.zee;
import mfg.zee.zee.zee.qt;

public class ThreadTransformer {
    // Applies the request and result schedulers to an observable.
    public static <T> qt<T, T> applySchedulers() {
        // A new transformer is built on each call; the second scheduler comes from RxJava's
        // Android package.
        return observable -> observable.qqk(zee.ymn())
                .xjb(io.reactivex.rxjava3.android.epe.xtc_2.epe());
    }
}
