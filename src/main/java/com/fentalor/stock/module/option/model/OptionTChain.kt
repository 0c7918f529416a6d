package com.fentalor.stock.module.option.model

import com.yx.quote.domainmodel.model.quote.data.OptionChainData

/**
 * Holds a call and a put together with a strike price.
 */
data class OptionTChain(
    val call: OptionChainData,
    val put: OptionChainData,
    val strikePrice: Double
) {
    val first get() = call
    val second get() = put
    val value get() = strikePrice
}

/** The option screens name the call/put row at one strike OptionChainPair. */
typealias OptionChainPair = OptionTChain
