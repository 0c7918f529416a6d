/*
 * Base RxJava observer whose callbacks do nothing except onError, which logs the throwable under
 * this class's tag; subclasses override only what they need.
 */
package com.yx.basic.common.rx;

import com.yx.basic.utils.log.AppLog;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

public abstract class NextObserver<T> implements Observer<T> {
    private static final String TAG = "NextObserver";

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(final Throwable e) {
        AppLog.logException(TAG, e);
    }

    @Override
    public void onComplete() {
    }
}
