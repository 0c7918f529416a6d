package com.fentalor.stock.module.trade.hold.view

/**
 * Timing of the activity banner: with several entries the pages turn every defaultInterval()
 * milliseconds (CustomBanner's own pace).
 */
internal object UpdateFlags {
    fun defaultInterval(): Int = 3000
}
