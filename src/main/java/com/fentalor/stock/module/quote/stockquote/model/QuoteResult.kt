package com.fentalor.stock.module.quote.stockquote.model

import com.yx.quote.domainmodel.base.DomainModelStream

/**
 * A quote with the kind of update that brought it: "request" for an HTTP answer, "push" for a
 * TCP push, "subscribe" for a subscription answer.
 */
class QuoteResult<out T>(val data: T, source: Int) {
    val type: String = when (source) {
        DomainModelStream.SOURCE_REQUEST -> "request"
        DomainModelStream.SOURCE_PUSH -> "push"
        else -> "subscribe"
    }

    val action: String
        get() = type
}
