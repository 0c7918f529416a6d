@file:JvmName("zee")

package com.jakewharton.rxbinding4.zee

import android.os.Looper
import androidx.annotation.RestrictTo
import mfg.zee.zee.xtc.xtc_2
import mfg.zee.zee.zee.zqq

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun zee(observer: zqq<*>): Boolean {
  // Off the main thread, the observer gets onSubscribe with xtc_2.xtc() before onError, and false
  // tells the caller to stop.
  if (Looper.myLooper() != Looper.getMainLooper()) {
    observer.onSubscribe(xtc_2.xtc())
    observer.onError(
        IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    return false
  }
  return true
}
