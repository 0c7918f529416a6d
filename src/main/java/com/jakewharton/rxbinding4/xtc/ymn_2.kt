/*
 * Observable that emits Unit on each click of a view. The listener also serves as the subscriber's
 * Disposable, and disposing it clears the view's click listener. A view holds one click listener,
 * so a newer subscription replaces an older one's.
 */
package com.jakewharton.rxbinding4.xtc

import android.view.View
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ymn_2(
  private val view: View
) : Observable<Unit>() {
  override fun subscribeActual(observer: Observer<in Unit>) {
    // Subscriptions off the main thread stop here; checkMainThread reports that to the observer.
    if (!checkMainThread(observer)) return
    val listener = zee(view, observer)
    observer.onSubscribe(listener)
    view.setOnClickListener(listener)
  }

  private class zee(
    private val view: View,
    private val observer: Observer<in Unit>
  ) : MainThreadDisposable(), View.OnClickListener {

    override fun onClick(v: View) {
      if (!isDisposed) {
        observer.onNext(Unit)
      }
    }

    override fun onDispose() {
      view.setOnClickListener(null)
    }
  }
}
