/*
 * Base RxJava observer that leaves the normal callbacks empty and turns errors into a tip showing
 * the message given at construction.
 */
package com.yx.basic.common.rx;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.exception.LoginExpiredException;
import com.yx.basic.common.tip.TipTools;
import com.yx.basic.model.http.engine.exception.NetworkNotConnectedException;
import com.yx.basic.utils.log.AppLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

public abstract class NetworkErrorObserver<T> implements Observer<T> {
    private static final String TAG = "NetworkObserver";
    /**
     * Text shown for any reported error; subclasses can read it.
     */
    protected String mMsg;

    public NetworkErrorObserver(String msg) {
        mMsg = msg;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(final Throwable e) {
        // The error is logged even when no TipTools is registered and nothing can be shown.
        AppLog.logException(TAG, e);
        TipTools tipTools = SingleManager.getTipTools();
        if (tipTools == null) {
            return;
        }
        // Every branch shows the same mMsg, so in effect any error shows it except a
        // LoginExpiredException, which is only logged.
        if (e instanceof NetworkNotConnectedException) {
            tipTools.showError(mMsg);
        } else if (e instanceof ConnectException) {
            tipTools.showError(mMsg);
        } else if (e instanceof SocketTimeoutException) {
            tipTools.showError(mMsg);
        } else if (!(e instanceof LoginExpiredException)) {
            tipTools.showError(mMsg);
        }
    }

    @Override
    public void onComplete() {

    }
}
