/*
 * Stream filter that passes only order-book emissions flagged as coming from the data source.
 */
package com.fentalor.stock.module.quote.stockquote.views

import com.yx.quote.domainmodel.stream.DeepOrderBookStream

object DeepOrderSourceFilter : (DeepOrderBookStream) -> Boolean {
    override fun invoke(value: DeepOrderBookStream): Boolean {
        return value.isDataSource
    }
}
