package com.yx.basic.common.rx;

import com.yx.basic.utils.log.AppLog;

import mfg.zee.zee.xtc.ymn_2;
import mfg.zee.zee.zee.zqq;

/**
 * Values are ignored unless a subclass overrides onNext; errors are only logged.
 */
public abstract class NextObserver<T> implements zqq<T> {
    private static final String TAG = "NextObserver";

    @Override
    public void onSubscribe(ymn_2 disposable) {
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
