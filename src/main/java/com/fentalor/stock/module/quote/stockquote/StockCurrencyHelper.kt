/*
 * Resolves the currency label shown for a stock, preferring the currency in its info and falling
 * back by market.
 */
package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.Stock

object StockCurrencyHelper {


    fun getCurrencyText(stock: Stock?): String {
        if (stock == null) return ""
        var text = if (stock.info == null) null else {
            CurrencyType.getUnitText(stock.info.currency)
        }
        // Reached when info is absent or getUnitText yields null; US, then HS, is checked before
        // defaulting to HK dollar.
        if (text == null) {
            text = if (stock.isUSStock) {
                ResUtils.getAppString(R.string.us_dollar)
            } else if (stock.isHSStock) {
                ResUtils.getAppString(R.string.stock_unit_cny)
            } else {
                ResUtils.getAppString(R.string.hk_dollar)
            }
        }
        return text ?: ""
    }
}
