/*
 * A sticky title that returns a fixed string given at construction, empty by default.
 */
package com.fentalor.stock.module.quote.search.bean

/**
 * 简单的标题
 */
class SimpleStickTitle(private val stickTitle: String = "") : StickTitle() {
    override fun getStickTitle(): String = stickTitle
}
