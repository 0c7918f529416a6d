package com.yx.basic.common.rx;

import mfg.zee.zee.xtc.ymn_2;
import mfg.zee.zee.zee.xlp;

/**
 * Empty defaults let subclasses override only the callbacks they need.
 */
public abstract class SingleCallback<T> implements xlp<T> {
    @Override
    public void onSubscribe(ymn_2 d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
