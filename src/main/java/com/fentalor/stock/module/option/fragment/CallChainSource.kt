/*
 * Provides the call rows of an option chain stream, with a localized call title looked up on every
 * read.
 */
package com.fentalor.stock.module.option.fragment

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.stream.OptionChainStream

class CallChainSource : OptionChainSource {
    override val title get() = ResUtils.getAppString(R.string.option_type_call)
    override fun getOptions(optionChainStream: OptionChainStream) = optionChainStream.call
}
