/*
 * Pushes each QuoteInfo it receives into the wrapped MediatorLiveData through setValue, so calls
 * must come from the main thread.
 */
package com.fentalor.stock.cryptos

import androidx.lifecycle.MediatorLiveData
import com.yx.quote.domainmodel.model.quote.QuoteInfo

internal class OptionQuoteInfoSetter(
    private val thisApply: MediatorLiveData<QuoteInfo>,
) : (QuoteInfo) -> Unit {
    override fun invoke(quote: QuoteInfo) {
        thisApply.value = quote
    }
}
