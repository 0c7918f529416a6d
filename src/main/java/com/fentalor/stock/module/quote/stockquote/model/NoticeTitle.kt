package com.fentalor.stock.module.quote.stockquote.model

/**
 * Desc: 公告对应的标题
 */
data class NoticeTitle(val isEmpty: Boolean)
