package com.jakewharton.rxbinding4.xtc

import android.view.View
import androidx.annotation.CheckResult
import mfg.zee.zee.zee.ygq_2

/**
 * Each subscription replaces any click listener already set on the view.
 */
@CheckResult
fun View.clicks(): ygq_2<Unit> = ymn_2(this)
