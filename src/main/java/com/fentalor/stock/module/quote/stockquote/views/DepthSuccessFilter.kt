/*
 * Stream filter that passes only depth-chart emissions flagged as successful.
 */
package com.fentalor.stock.module.quote.stockquote.views

import com.yx.quote.domainmodel.stream.DepthChartStream

object DepthSuccessFilter : (DepthChartStream) -> Boolean {
    override fun invoke(value: DepthChartStream): Boolean {
        return value.isSuccessed
    }
}
