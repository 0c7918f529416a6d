package com.fentalor.stock.module.quote.stockquote.views

/**
 * A view that loads the order book (stalls) and, where it shows them, the broker queues.
 */
interface BrokenDataProvider {
    /** Loads the broker queues; views without brokers load nothing. */
    fun getBrokenData() {}

    fun getStallData()
}
