/*
 * Wraps a stock with a selection flag for the comparison search list. Equality and hashing use
 * only the stock, so the flag never affects whether two wrappers are equal.
 */
package com.fentalor.stock.module.quote.kcompare

import com.yx.quote.domainmodel.model.Stock

class KCompareStock(val stock: Stock) {

    var isSelected: Boolean = false

    override fun hashCode(): Int {
        return stock.hashCode()
    }

    override fun toString(): String {
        return "KCompareStock(stock=$stock)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KCompareStock) return false

        if (stock != other.stock) return false

        return true
    }


}
