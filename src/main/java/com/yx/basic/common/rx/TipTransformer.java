/*
 * Wraps an Observable so a tip is shown once the upstream is subscribed and dismissed when the
 * stream ends. The tip text is message, or null when message is empty. Subscription to the
 * upstream waits delayMillis, results are delivered on the main thread, and dismissal is posted
 * through the shared handler.
 */
package com.yx.basic.common.rx;

import android.app.Activity;
import android.text.TextUtils;

import com.yx.basic.common.SingleManager;
import com.yx.basic.common.tip.TipTools;
import com.yx.basic.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class TipTransformer<T> implements ObservableTransformer<T, T> {
    private String message;
    private Activity activity;
    /**
     * Passed to the stream in apply as a millisecond value.
     */
    private long delayMillis = 300;

    public TipTransformer(Activity activity) {
        this.activity = activity;
    }

    public TipTransformer(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    private void showTip(Disposable disposable) throws Throwable {
        TipTools tipTools = SingleManager.getTipTools();
        if (tipTools == null) {
            return;
        }
        // After delaySubscription, the subscribe side effect can run on the timer's worker thread,
        // so the toast is posted to the handler instead of shown directly.
        if (AppUtils.isMainThread()) {
            if (TextUtils.isEmpty(message)) {
                tipTools.showToast(activity, null, 0);
            } else {
                tipTools.showToast(activity, message, 0);
            }
        } else {
            SingleManager.getHandlerTools().post(() -> showMessage(tipTools));
        }
    }

    private void showMessage(TipTools tipTools) {
        if (TextUtils.isEmpty(message)) {
            tipTools.showToast(activity, null, 0);
        } else {
            tipTools.showToast(activity, message, 0);
        }
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<T> apply(io.reactivex.rxjava3.core.Observable<T> upstream) {
        // delaySubscription sits below doOnSubscribe, so showTip fires only after the delay ends;
        // if the stream is disposed sooner, the tip never shows but doFinally still posts a
        // dismiss.
        io.reactivex.rxjava3.core.Observable<T> observable = upstream
                .doOnSubscribe(disposable -> showTip(disposable))
                .delaySubscription(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    SingleManager.getHandlerTools().post(() -> {
                        TipTools tipTools = SingleManager.getTipTools();
                        if (tipTools == null) {
                            return;
                        }
                        tipTools.dismiss();
                    });
                });
        return observable;
    }
}
