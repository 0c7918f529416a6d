/*
 * Supplies the crypto quote summary for the IPankouStrategy interface. Every method hands its work
 * to a PankouValueUpdater helper and passes this strategy along, so the class keeps no state of
 * its own.
 */
package com.fentalor.stock.cryptos

import android.view.View
import com.fentalor.stock.R
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData

class CryptosStrategy : IPankouStrategy {
    /**
     * Row labels as string resource ids, in display order: high, 52-week high, previous close,
     * low, 52-week low.
     */
    override fun initModel(): IntArray {
        return intArrayOf(
            R.string.cryptos_high, R.string.stock_detail_52w_high,
            R.string.cryptos_pclose, R.string.cryptos_low,
            R.string.stock_detail_52w_low
        )
    }

    override fun processData(info: QuoteInfo, data: LinkedHashMap<Int?, PankouData>) {
        PankouValueUpdater.updatePankouValues(this, info, data)
    }

    /**
     * The only overload here that returns a result: the PankouData built from the ADRH data, which
     * may be null.
     */
    override fun processData(adrhData: ADRHStockData, data: LinkedHashMap<Int?, PankouData>): PankouData? {
        return PankouValueUpdater.createAdrhPankouData(this, adrhData, data)
    }

    override fun processTradeSum(data: PankouData, info: QuoteInfo) {
        PankouValueUpdater.updateAmount(this, data, info)
    }

    override fun processPe(info: QuoteInfo, update: PankouData) {
        PankouValueUpdater.updatePeValue(this, info, update)
    }

    override fun processCoversionRation(update: PankouData, conversionRatio: String?) {
        PankouValueUpdater.updateText(this, update, conversionRatio)
    }

    override fun showCeilFloorDialog(view: View) {
        PankouValueUpdater.showInlineWarrantDialog(this, view)
    }

    override fun processMarketValue(data: PankouData, info: QuoteInfo) {
        PankouValueUpdater.updateMarketValue(this, data, info)
    }

    override fun processPeTTM(info: QuoteInfo, update: PankouData) {
        PankouValueUpdater.updatePemValue(this, info, update)
    }

    override fun processPremium(info: QuoteInfo, data: PankouData) {
        PankouValueUpdater.updateWarrantPremium(this, info, data)
    }

    override fun processDividendValue(info: QuoteInfo, update: PankouData) {
        PankouValueUpdater.updateDividend(this, info, update)
    }

    override fun processFloatValue(info: QuoteInfo, update: PankouData) {
        PankouValueUpdater.updateCirculationValue(this, info, update)
    }
}
