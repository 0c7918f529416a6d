package com.yx.basic.common.rx;

import com.yx.basic.utils.log.AppLog;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A MaybeObserver whose callbacks do nothing by default; errors are only logged.
 */
public abstract class BaseMaybeObserver<T> implements MaybeObserver<T> {
    private static final String TAG = "MaybeObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        AppLog.logException(TAG, e);
    }

    @Override
    public void onComplete() {
    }
}
