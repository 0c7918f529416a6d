package com.fentalor.stock.cryptos

import android.view.View
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData

/**
 * The quote-panel rules of one kind of security: which rows it has (initModel, string ids of their
 * titles) and how each row is filled from a quote (through PankouValueUpdater).
 */
interface IPankouStrategy {
    fun initModel(): IntArray

    fun processData(info: QuoteInfo, data: LinkedHashMap<Int?, PankouData>)

    fun processData(adrhData: ADRHStockData, data: LinkedHashMap<Int?, PankouData>): PankouData?

    fun processTradeSum(data: PankouData, info: QuoteInfo)

    fun processPe(info: QuoteInfo, update: PankouData)

    fun processCoversionRation(update: PankouData, conversionRatio: String?)

    fun showCeilFloorDialog(view: View)

    fun processMarketValue(data: PankouData, info: QuoteInfo)

    fun processPeTTM(info: QuoteInfo, update: PankouData)

    fun processPremium(info: QuoteInfo, data: PankouData)

    fun processDividendValue(info: QuoteInfo, update: PankouData)

    fun processFloatValue(info: QuoteInfo, update: PankouData)
}
