/*
 * A sticky title whose text is always the empty string.
 */
package com.fentalor.stock.module.quote.search.bean

/**
 * 没有标题
 */
class EmptyStickTitle : StickTitle() {
    override fun getStickTitle() = ""
}
