/*
 * Defines one side of an option chain: a display title and the rows it selects from a stream.
 */
package com.fentalor.stock.module.option.fragment

import com.yx.quote.domainmodel.model.quote.data.OptionChainData
import com.yx.quote.domainmodel.stream.OptionChainStream

interface OptionChainSource {
    val title: String
    fun getOptions(optionChainStream: OptionChainStream): List<OptionChainData>
}
