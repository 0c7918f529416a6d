/*
 * Forwards both the title and the option lookup to a wrapped OptionChainSource, reading the
 * delegate on each call, so it behaves like that delegate.
 */
package com.fentalor.stock.module.option.fragment

import com.yx.quote.domainmodel.model.quote.data.OptionChainData
import com.yx.quote.domainmodel.stream.OptionChainStream

internal class DelegatingChainSource(
    private val delegate: OptionChainSource
) : OptionChainSource {

    override val title: String
        get() = delegate.title

    override fun getOptions(optionChainStream: OptionChainStream): List<OptionChainData> {
        return delegate.getOptions(optionChainStream)
    }
}
