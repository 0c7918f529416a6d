package com.fentalor.stock.module.quote.stockquote.model

/**
 * Desc: 事件对应的标题
 */
data class EventTitle(val title: String)
