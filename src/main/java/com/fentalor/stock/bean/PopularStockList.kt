/*
 * Wraps a list of quote stocks as one data value.
 */
package com.fentalor.stock.bean

import com.yx.quote.domainmodel.model.Stock

data class PopularStockList(
    val stockList: ArrayList<Stock>
) {
    /**
     * The printed label reads PopularStock rather than the class name, followed by the list's own
     * text.
     */
    override fun toString(): String = "PopularStock(list=$stockList)"
}
