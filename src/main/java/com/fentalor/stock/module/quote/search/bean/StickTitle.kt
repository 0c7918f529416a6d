/*
 * Base type for section titles; subclasses supply the text through getStickTitle.
 */
package com.fentalor.stock.module.quote.search.bean

/**
 * 悬停标题
 */
abstract class StickTitle {
    abstract fun getStickTitle():String
}
