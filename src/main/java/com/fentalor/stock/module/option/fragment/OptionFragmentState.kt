package com.fentalor.stock.module.option.fragment

import androidx.lifecycle.MutableLiveData
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * Shared LiveData holders; the underlying stock and its quote may be cleared, the other values
 * are non-null.
 */
interface OptionFragmentState {
    val optionChainLen: MutableLiveData<Int>
    val optionChainStyle: MutableLiveData<Int>
    val marginBottom: MutableLiveData<Int>
    val maturityDateLiveData: MutableLiveData<Long>
    val maturityPeriodTypeLiveData: MutableLiveData<Int>
    val optionRelatedQuote: MutableLiveData<QuoteInfo?>
    val optionRelatedStock: MutableLiveData<Stock?>
}
