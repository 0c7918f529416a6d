/*
 * Stores one boolean, the time-sharing price-average flag, in a named KvStore; getPriceAvg returns
 * true until setPriceAvg writes a value.
 */
package com.fentalor.stock.module.quote.view.ts_chart.settings

import com.yx.basic.common.KvStore

object TimeSharingSettings {

    private val settings = KvStore("time_sharing_settings")

    @JvmStatic
    fun setPriceAvg(value: Boolean) {
        settings.putBoolean("key_time_sharing_price_avg", value)
    }

    @JvmStatic
    fun getPriceAvg(): Boolean {
        return settings.getBoolean("key_time_sharing_price_avg", true)
    }

}
