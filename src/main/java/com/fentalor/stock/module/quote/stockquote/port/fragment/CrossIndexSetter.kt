/*
 * Forwards a nullable cross index to the quote fragment's chart view, if there is one.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

internal class CrossIndexSetter(private val fragment: StockQuoteFragment) : (Int?) -> Unit {
    override operator fun invoke(int: Int?) {
        fragment.viewHolder?.chartView?.setCrossIndex(int)
    }
}
