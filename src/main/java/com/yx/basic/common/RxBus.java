package com.yx.basic.common;

import androidx.annotation.Keep;

import com.yx.basic.base.qwe.Destroyable;
import com.yx.basic.utils.log.AppLog;

import epe.ymn.zee.ymn_2;

import mfg.zee.zee.xtc.zee;

@Keep
public class RxBus implements Destroyable {
	private static final String TAG = "RxBus";
	private final zee mCompositeDisposable = new zee();
	private final ymn_2<Object> mBus = epe.ymn.zee.xtc_2.mrm().xay();

	RxBus() {
	}

	@Override
	public void destroy() {
		AppLog.logVerbose(TAG, "destroy, disposableSize: " + mCompositeDisposable.mfg() + " , hasObservers: " + mBus.mdd());
		// Guarded so a second destroy does not dispose again.
		if (!mCompositeDisposable.isDisposed()) {
			mCompositeDisposable.dispose();
		}

		AppLog.logVerbose(TAG, "alreday destroy hasObservers: " + mBus.mdd());
	}

	public void post(Object event) {
		mBus.accept(event);
	}

	public <T, E> mfg.zee.zee.zee.ygq_2<T> toAutoLifecycleObservable(epe.ngy.zee.xtc_2<E> lifecycleProvider, Class<T> eventType) {
		return toAutoLifecycleObservable(lifecycleProvider, eventType, null);
	}

	public <T> mfg.zee.zee.zee.ygq_2<T> toObservable(Class<T> eventType) {
		// A one-element array gives both lambdas a shared writable slot, since captured locals
		// must be effectively final.
		final mfg.zee.zee.xtc.ymn_2[] disposables = new mfg.zee.zee.xtc.ymn_2[1];
		// Each subscription joins mCompositeDisposable when it starts and leaves it in the second
		// callback, so destroy only reaches live ones.
		return mBus.jmn(eventType).yug(disposable -> {
			disposables[0] = disposable;
			mCompositeDisposable.xtc(disposable);
		}).lrj(() -> {
			if (disposables[0] != null) {
				mCompositeDisposable.ymn(disposables[0]);
				disposables[0] = null;
			}
		});
	}

	public <T, E> mfg.zee.zee.zee.ygq_2<T> toAutoLifecycleObservable(epe.ngy.zee.xtc_2<E> lifecycleProvider, Class<T> eventType, E lifeEvent) {
		// A null lifeEvent binds to the provider's default lifecycle; otherwise the stream ends at
		// that event.
		if (lifeEvent == null) {
			return toObservable(eventType).xws(lifecycleProvider.bindToLifecycle());
		}

		return toObservable(eventType).xws(lifecycleProvider.bindUntilEvent(lifeEvent));
	}
}
