@file:JvmName("zee")

package com.jakewharton.rxbinding4.zee

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun zee(observer: Observer<*>): Boolean {
  // Off the main thread, the observer gets onSubscribe with Disposable.empty() before onError, and false
  // tells the caller to stop.
  if (Looper.myLooper() != Looper.getMainLooper()) {
    observer.onSubscribe(Disposable.empty())
    observer.onError(
        IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    return false
  }
  return true
}
