/*
 * In-process event bus: post pushes any object into a serialized PublishRelay, and toObservable
 * hands out a type-filtered stream whose subscriptions are tracked in a CompositeDisposable.
 * destroy disposes the tracked subscriptions together, and the lifecycle variants also end the
 * stream at a lifecycle event.
 */
package com.yx.basic.common;

import androidx.annotation.Keep;

import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.utils.log.AppLog;

import com.jakewharton.rxrelay3.Relay;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

@Keep
public class RxBus implements Destroyable {
	private static final String TAG = "RxBus";
	private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	/**
	 * Serialized so that posts from several threads reach subscribers one at a time; a relay has
	 * no error or completion signal, so the bus itself never terminates.
	 */
	private final Relay<Object> mBus = com.jakewharton.rxrelay3.PublishRelay.create().toSerialized();

	RxBus() {
	}

	@Override
	public void destroy() {
		AppLog.logVerbose(TAG, "destroy, disposableSize: " + mCompositeDisposable.size() + " , hasObservers: " + mBus.hasObservers());
		// Once the composite is disposed, any later add disposes the new subscription immediately,
		// so a stream subscribed after destroy receives nothing.
		if (!mCompositeDisposable.isDisposed()) {
			mCompositeDisposable.dispose();
		}

		AppLog.logVerbose(TAG, "alreday destroy hasObservers: " + mBus.hasObservers());
	}

	public void post(Object event) {
		mBus.accept(event);
	}

	public <T, E> io.reactivex.rxjava3.core.Observable<T> toAutoLifecycleObservable(com.trello.rxlifecycle4.LifecycleProvider<E> lifecycleProvider, Class<T> eventType) {
		return toAutoLifecycleObservable(lifecycleProvider, eventType, null);
	}

	public <T> io.reactivex.rxjava3.core.Observable<T> toObservable(Class<T> eventType) {
		final io.reactivex.rxjava3.disposables.Disposable[] disposables = new io.reactivex.rxjava3.disposables.Disposable[1];
		return mBus.ofType(eventType).doOnSubscribe(disposable -> {
			disposables[0] = disposable;
			mCompositeDisposable.add(disposable);
		}).doOnDispose(() -> {
			if (disposables[0] != null) {
				mCompositeDisposable.delete(disposables[0]);
				disposables[0] = null;
			}
		});
	}

	public <T, E> io.reactivex.rxjava3.core.Observable<T> toAutoLifecycleObservable(com.trello.rxlifecycle4.LifecycleProvider<E> lifecycleProvider, Class<T> eventType, E lifeEvent) {
		// A null event binds to the provider's matching end event; otherwise the stream ends when
		// lifeEvent fires.
		if (lifeEvent == null) {
			return toObservable(eventType).compose(lifecycleProvider.bindToLifecycle());
		}

		return toObservable(eventType).compose(lifecycleProvider.bindUntilEvent(lifeEvent));
	}
}
