package com.fentalor.stock.module.quote.stockquote.model

/**
 * The filters of the deal statistics page (shared by its fragments through the view model):
 * session period (3 all, 0 pre, 1 regular, 2 after hours), buy/sell direction filter, the day
 * chosen, how many price levels, and the sorted column with its order.
 */
class DealStaticsParams {
    var period = 3
    var direction = 0
    var startTime = 0L
    var count = COUNTS[0]
    var pageToken = 0

    /** The sorted column, as the statistics request and the title row number it. */
    var sortType = 0

    /** The sort order of that column: 0 descending, 1 ascending. */
    var dataType = 0

    val position: Int
        get() = sortType

    val beginTime: Long
        get() = startTime

    val endTime: Long
        get() = 0L

    /** Picks the number of price levels by its index in the count filter (20, 50, 100). */
    fun setCountIndex(index: Int) {
        count = COUNTS[index.coerceIn(0, COUNTS.size - 1)]
    }

    fun setSortMode(mode: Int) {
        sortType = mode
    }

    fun setDisplayMode(mode: Int) {
        dataType = mode
    }

    companion object {
        private val COUNTS = intArrayOf(20, 50, 100)
    }
}
