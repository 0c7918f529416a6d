package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * Texts and checks the stock pages share about a stock's quote and the user's quote rights.
 */
object StockMarketUtils {

    private const val DEFAULT_TEXT = "--"

    /** The US option quote right was held at level 2 or more and is now below that. */
    @JvmStatic
    fun isOptionExpired(): Boolean = SingleManager.getUserInfo().isPermissionKickOut("usoption")

    /** The user's US option quote level is below real time (2). */
    @JvmStatic
    fun isUsOptionPermissionLow(): Boolean = SingleManager.getUserInfo().usoQuotePermission < 2

    /** A US market whose market status code is 31. */
    @JvmStatic
    fun isUsStatus31(market: String?, status: Int?): Boolean = Stock.isUSStock(market) && status == 31

    @JvmStatic
    fun getStockNameText(quote: QuoteInfo?): String = quote?.stock?.name ?: DEFAULT_TEXT

    /** Code and market, e.g. "AAPL.US". */
    @JvmStatic
    fun getCodeText(quote: QuoteInfo?): String {
        val stock = quote?.stock ?: return DEFAULT_TEXT
        return stock.code + "." + stock.market.uppercase()
    }

    /** The current price with its change in percent, e.g. "Now price: 123.45 +1.20%". */
    @JvmStatic
    fun getNowPriceSummary(quote: QuoteInfo?): String {
        val data = quote?.quote_data ?: return ResUtils.getAppFormattedString(R.string.now_price, DEFAULT_TEXT)
        val price = CommonUtils.formatDecimal(quote.price_base, data.now)
        return ResUtils.getAppFormattedString(R.string.now_price, price + " " + CommonUtils.formatWithSign(2, data.roc) + "%")
    }
}
