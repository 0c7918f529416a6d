/*
 * Stream filter that passes only depth-chart emissions flagged as coming from the data source.
 */
package com.fentalor.stock.module.quote.stockquote.views

import com.yx.quote.domainmodel.stream.DepthChartStream

object DepthDataSourceFilter : (DepthChartStream) -> Boolean {
    override fun invoke(value: DepthChartStream): Boolean {
        return value.isDataSource
    }
}
