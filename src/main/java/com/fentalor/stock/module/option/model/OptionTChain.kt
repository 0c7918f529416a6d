package com.fentalor.stock.module.option.model

import com.yx.quote.domainmodel.model.quote.data.OptionChainData

/**
 * Holds a call and a put together with a strike price.
 */
data class OptionTChain(
    val call: OptionChainData,
    val put: OptionChainData,
    val strikePrice: Double
)
