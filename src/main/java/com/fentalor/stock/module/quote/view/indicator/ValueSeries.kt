/*
 * Keeps one Double per K-line item, copied from each item's iv field, as an indicator's data.
 * setData rebuilds the whole list, while update only rewrites the slot matching the last item.
 */
package com.fentalor.stock.module.quote.view.indicator

import com.fentalor.stock.module.quote.view.chart.KLineItem

class ValueSeries(list: List<KLineItem>) : Indicator() {
    val values = mutableListOf<Double>()

    init {
        setData(list)
    }

    override fun update(klineInfos: List<KLineItem>?, item: KLineItem?) {
        if (klineInfos.isNullOrEmpty()) return
        // If the input is longer than the stored values, the new slot does not exist yet, so the
        // call does nothing.
        if (values.size < klineInfos.size) return
        val value = klineInfos.last().iv
        values[klineInfos.size - 1] = value
    }

    override fun setData(klineInfos: List<KLineItem>?) {
        if (klineInfos.isNullOrEmpty()) return
        values.clear()
        klineInfos.forEach {
            values.add(it.iv)
        }
    }
}
