/*
 * SingleObserver adapter with empty callbacks, so subclasses override only what they need; an
 * error not overridden is dropped.
 */
package com.yx.basic.common.rx;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

public abstract class SingleCallback<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
