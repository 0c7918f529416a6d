/*
 * Shared ViewModel for a stock detail screen: it holds the refresh signal, the stock, market, sort
 * type (default 1) and filter events. Each LiveData is created lazily on first access;
 * businessType is a plain, unobserved field.
 */
package com.fentalor.stock.cryptos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fentalor.stock.bean.event.OutStandingEvent
import com.yx.quote.domainmodel.model.Stock

/**
 * 股票详情共享viewModel
 */
class StockInfoModel : ViewModel() {
    //刷新行情数据
    val refreshData: MarkLiveData<Boolean> by lazy { MarkLiveData<Boolean>(false, false) }

    var businessType: Int = 0

    //市场
    val market: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val stock: MarkLiveData<Stock?> by lazy { MarkLiveData<Stock?>(null, false) }
    //排序类型
    val sortType: MutableLiveData<Int> by lazy { MutableLiveData<Int>(1) }

    //筛选事件
    val filterEvent: MutableLiveData<OutStandingEvent> by lazy { MutableLiveData<OutStandingEvent>() }

}
