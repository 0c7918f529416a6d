package com.fentalor.stock.module.quote.stockquote.model

/**
 * A section title row of a list.
 */
open class TitleModel(open var mTitle: String?) {
    val title: String?
        get() = mTitle
}
