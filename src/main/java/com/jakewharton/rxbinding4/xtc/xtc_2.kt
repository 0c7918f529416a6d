/*
 * Extension exposing a view's clicks as an RxJava Observable of Unit.
 */
package com.jakewharton.rxbinding4.xtc

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.rxjava3.core.Observable

@CheckResult
fun View.clicks(): Observable<Unit> = ymn_2(this)
