/*
 * Retry handler in the shape retryWhen expects: each upstream error becomes a timer that
 * resubscribes after delayMillis, until maxRetries is used up, then the error is passed on.
 */
package com.yx.basic.common.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.ObservableSource;

public class RetryWithDelay implements Function<io.reactivex.rxjava3.core.Observable<? extends Throwable>,
        io.reactivex.rxjava3.core.Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Never reset, so one instance counts retries across every stream it serves. Example: with
     * maxRetries 2, errors one and two each wait and retry, and the third is emitted downstream.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    private ObservableSource maybeRetry(Throwable ex) throws Throwable {
        if (++retryCount <= maxRetries) {
            return io.reactivex.rxjava3.core.Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
        }
        return io.reactivex.rxjava3.core.Observable.error(ex);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<?> apply(io.reactivex.rxjava3.core.Observable<? extends Throwable> observable) {
        return observable.flatMap(ex -> maybeRetry(ex));
    }
}
