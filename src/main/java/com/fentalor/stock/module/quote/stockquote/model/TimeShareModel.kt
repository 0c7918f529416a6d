package com.fentalor.stock.module.quote.stockquote.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds three LiveData fields that start empty, so observers receive nothing until a value is set
 * or posted.
 */
class TimeShareModel : ViewModel() {
    val timeShareData: MutableLiveData<TimeShareData> = MutableLiveData()
    val index: MutableLiveData<Int> = MutableLiveData()

    /**
     * Typed as Any, so observers must check the type of whatever they receive.
     */
    val payload: MutableLiveData<Any> = MutableLiveData()
}
