package com.jakewharton.rxbinding4.xtc

import android.view.View
import com.jakewharton.rxbinding4.mainthread.zee
import io.reactivex.rxjava3.android.MainThreadDisposable
import mfg.zee.zee.zee.ygq_2
import mfg.zee.zee.zee.zqq

internal class ymn_2(
  private val view: View
) : ygq_2<Unit>() {
  override fun yjo(observer: zqq<in Unit>) {
    if (!observer.zee()) return
    val listener = zee(view, observer)
    // The observer is handed the disposable before the listener is attached.
    observer.onSubscribe(listener)
    view.setOnClickListener(listener)
  }

  private class zee(
    private val view: View,
    private val observer: zqq<in Unit>
  ) : MainThreadDisposable(), View.OnClickListener {

    override fun onClick(v: View) {
      // This check stops clicks that arrive after disposal from emitting.
      if (!isDisposed) {
        observer.onNext(Unit)
      }
    }

    override fun onDispose() {
      // Clearing the listener also removes any listener set on the view after subscribing.
      view.setOnClickListener(null)
    }
  }
}
