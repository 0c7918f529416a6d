/*
 * Holds a fixed list of index stocks chosen by market, plus QuoteInfo and TrendData caches keyed
 * by stock id that fill in as data arrives. The stock list is built on first access, and getStocks
 * and getIndexStocks return that same list. getPageCount splits this list into pages, and
 * pageIndex is a plain field that callers set. Neither the lazy list (NONE mode) nor the HashMaps
 * are synchronized for concurrent access.
 */
package com.fentalor.stock.bean.market

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.TrendData

/**
 * Index stocks of a market together with their cached quote and trend data.
 */
class MarketIndexList(private val market: String) : TaggedItem() {

    var pageIndex: Int = 0


    /**
     * Any market other than "hk" or "us" gets the third list. Its entries use the market codes
     * "sh" and "sz" instead of the value passed in.
     */
    private val indexStockList by lazy(LazyThreadSafetyMode.NONE) {
        when (market) {
            "hk" -> {
                listOf(
                    IndexStock(market, "HSI", ResUtils.getAppString(R.string.basic_hkHSI), 6),
                    IndexStock(market, "HSCEI", ResUtils.getAppString(R.string.basic_hkHSCEI), 6),
                    IndexStock(market, "HSTECH", ResUtils.getAppString(R.string.basic_HSTECH), 6),
                    IndexStock(market, "HSCCI", ResUtils.getAppString(R.string.basic_hkHSCCI), 6),
                    IndexStock(market, "SPHKGEM", ResUtils.getAppString(R.string.basic_hkSPHKGEM), 6),
                    IndexStock(market, "VHSI", ResUtils.getAppString(R.string.basic_hkVHSI), 6),
                )
            }
            "us" -> {
                listOf(
                    IndexStock(market, "SPY", ResUtils.getAppString(R.string.basic_usSPX), 2),
                    IndexStock(market, "QQQ", ResUtils.getAppString(R.string.basic_usNDX), 2),
                    IndexStock(market, "DIA", ResUtils.getAppString(R.string.basic_usDJIA), 2),
                )
            }
            else -> {
                listOf(
                    IndexStock("sh", "000001", ResUtils.getAppString(R.string.basic_shINDEX), 6),
                    IndexStock("sz", "399001", ResUtils.getAppString(R.string.basic_szINDEX), 6),
                    IndexStock("sz", "399006", ResUtils.getAppString(R.string.basic_startupINDEX), 6),
                )
            }
        }
    }

    private val quoteInfos = HashMap<String, QuoteInfo>()
    private val trendDatas = HashMap<String, TrendData>()


    fun getIndexStocks(): List<IndexStock> = indexStockList

    /**
     * Rounds up: 6 "hk" stocks with pageSize 4 give (6 + 3) / 4 = 2 pages. A pageSize of 0 throws
     * ArithmeticException.
     */
    fun getPageCount(pageSize: Int): Int = (getStocks().size + pageSize - 1) / pageSize
    fun getTrendData(stockId: String): TrendData? = trendDatas[stockId]
    fun getQuoteInfo(stockId: String): QuoteInfo? = quoteInfos[stockId]
    fun getMarket(): String {
        return market
    }

    /**
     * Null input is ignored. A newer quote for the same stockId replaces the older one.
     */
    fun putQuoteInfo(quoteInfo: QuoteInfo?) {
        quoteInfo?.apply { quoteInfos[stockId] = this }
    }

    fun getStocks(): List<Stock> = getIndexStocks()
    /**
     * Keyed by the stockId argument rather than by anything read from trendData. Null input is
     * ignored.
     */
    fun putTrendData(trendData: TrendData?, stockId: String) {
        trendData?.apply { trendDatas[stockId] = this }
    }

    /**
     * Sets name and type1 on the Stock after the Stock(market, code) constructor has run.
     */
    class IndexStock(market: String, code: String, name: String, type: Int) :
        Stock(market, code) {
        init {
            this.name = name
            type1 = type
        }
    }

}
