/*
 * Provides the put rows of an option chain stream, with a localized put title looked up on every
 * read.
 */
package com.fentalor.stock.module.option.fragment

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.stream.OptionChainStream

class PutChainSource : OptionChainSource {
    override val title get() = ResUtils.getAppString(R.string.option_type_put)
    override fun getOptions(optionChainStream: OptionChainStream) = optionChainStream.put
}
