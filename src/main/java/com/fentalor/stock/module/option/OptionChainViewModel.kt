/*
 * Holds the option chain screen's shared state as LiveData, one field for each property of
 * OptionFragmentState. OptionChainActivity writes the underlying stock and its latest quote here,
 * and the other fields hold no value until something sets them.
 */
package com.fentalor.stock.module.option

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.option.fragment.OptionFragmentState
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class OptionChainViewModel : ViewModel(), OptionFragmentState {

    override val optionRelatedStock = MutableLiveData<Stock?>()

    override val maturityDateLiveData = MutableLiveData<Long>()

    override val maturityPeriodTypeLiveData = MutableLiveData<Int>()

    override val optionRelatedQuote = MutableLiveData<QuoteInfo?>()

    override val optionChainLen = MutableLiveData<Int>()

    override val optionChainStyle = MutableLiveData<Int>()

    override val marginBottom = MutableLiveData<Int>()
}
