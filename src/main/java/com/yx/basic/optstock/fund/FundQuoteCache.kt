/*
 * Keeps fund and stock quotes, per-stock trend data and fund time-sharing stats in memory, in four
 * concurrent maps keyed by string. Fund list responses become QuoteInfo objects in the normal
 * quote map. Pushed quotes are merged into the normal or grey map according to their greyMarket
 * value, and each merge also refreshes the latest price of any trend already built by
 * updateTrends. Readers choose the grey or normal entry from GreyStockCache info. Time-sharing
 * stats are stored by isin but looked up by stock code, so those two values must match.
 */
package com.yx.basic.optstock.fund

import com.yx.basic.model.optstock.api.response.FundQuoteResponse
import com.yx.basic.model.optstock.api.response.FundTimeSharingResponse
import com.yx.basic.optstock.GreyStockCache
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.value.Pair2
import com.yx.quote.conduct.http.api.response.GreyStockListResponse
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.QuoteData
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData
import com.yx.quote.domainmodel.model.quote.data.TrendData
import java.util.concurrent.ConcurrentHashMap

/**
 * 基金行情缓存管理类
 *
 * 功能：
 * - 管理普通行情和灰度行情缓存
 * - 提供行情数据合并和查询
 * - 管理走势数据
 * - 提供基金分时缓存
 *
 * 缓存机制：
 * - quoteMap：普通行情缓存
 * - greyQuoteMap：灰度行情缓存
 * - trendMap：走势缓存
 * - timeSharingMap：基金分时缓存
 */
public class FundQuoteCache {

    /**
     * 普通行情缓存Map
     * Key: 股票ID
     * Value: QuoteInfo 行情信息
     */
    private val quoteMap = ConcurrentHashMap<String, QuoteInfo>()

    /**
     * 灰度行情缓存Map
     * Key: 股票ID
     * Value: QuoteInfo 灰度行情信息
     */
    private val greyQuoteMap = ConcurrentHashMap<String, QuoteInfo>()

    /**
     * 走势缓存Map
     * Key: 股票ID
     * Value: TrendData 走势数据
     */
    private val trendMap = ConcurrentHashMap<String, TrendData>()

    /**
     * 基金分时缓存Map
     * Key: isin
     * Value: FundTimeSharingStats 基金分时统计数据
     */
    private val timeSharingMap = ConcurrentHashMap<String, FundTimeSharingStats>()

    /**
     * 从基金行情列表更新行情数据
     * 将基金行情数据转换为 Stock 和 QuoteInfo 对象，并缓存到内存中
     *
     * @param fundQuotes 基金行情数据列表
     */
    public fun updateFundQuotes(fundQuotes: List<FundQuoteResponse.ListDTO>?) {
        // A null list leaves the cache unchanged. Entries for other funds stay, and a repeated
        // fundId replaces the earlier quote.
        if (fundQuotes != null){
            for (q in fundQuotes){
                val fundId = q.fundId
                val stock = Stock.newStock(q.fundId)
                val quoteInfo = QuoteInfo()
                quoteInfo.stock = stock
                quoteInfo.price_base = 4
                quoteInfo.stock.name = q.fundName
                val quoteData = QuoteData()
                quoteInfo.quote_data = quoteData
                quoteData.now = CommonUtils.parseDoubleSafe(q.netPrice)
                // Day and year rates are multiplied by 100, so a dayRoc of "0.0125" is stored as a
                // roc of 1.25.
                quoteData.roc = CommonUtils.parseDoubleSafe(q.dayRoc) * 100
                quoteData.change = CommonUtils.parseDoubleSafe(q.dayAmount)
                quoteData.thisYearRoc = CommonUtils.parseDoubleSafe(q.yearRoc) * 100
                // Only the normal map is written, so fund quotes never reach greyQuoteMap through
                // this path.
                quoteMap[fundId] = quoteInfo
            }
        }
    }

    /**
     * 从基金分时数据更新分时数据
     *
     * @param timeSharingList 基金分时数据列表
     */
    public fun updateTimeSharing(timeSharingList: List<FundTimeSharingResponse.ListDTO>?) {
        if (timeSharingList != null) {
            for (ts in timeSharingList) {
                val isin = ts.isin
                val stats = FundTimeSharingStats.fromFundTimeSharing(ts)
                // A later entry with the same isin overwrites the earlier one; getTimeSharing
                // reads this map by stock code.
                timeSharingMap[isin] = stats
            }
        }
    }

    /**
     * 合并行情信息
     * 根据列表中的行情信息合并到缓存中，并返回合并结果
     *
     * @param infos 需要合并的行情数据列表
     * @param isMerge 是否要合并（若为true，仅当缓存中行情数据的时间戳不晚于待合并行情的时间戳时才覆盖）
     * @param greyMarketping 灰度行情标识，为3时不计入灰度标识
     * @param greyQuoteEnabled 灰度行情开关是否打开
     * @return Pair
     *         first: Boolean 始终为 false
     *         second: Boolean 合并时为是否有新的一天（合并的行情数据的日期与原来缓存的数据的日期不同为true）；
     *                 不合并时为最后一条行情的灰度标识结果
     */
    public fun mergeQuotes(
        infos: List<QuoteInfo>,
        isMerge: Boolean,
        greyMarketping: Int,
        greyQuoteEnabled: Boolean
    ): Pair2<Boolean, Boolean> {
        // newDay gathers whether any merged quote_data moved to another calendar day. newDayGrey
        // keeps only the grey result of the last quote when merging is off.
        var newDay = false

        var newDayGrey = false
        for (quoteInfo in infos) {
            //普通行情缓存，或者灰度行情缓存
            val map: ConcurrentHashMap<String, QuoteInfo> = if (quoteInfo.greyMarket == 2) greyQuoteMap else quoteMap
            var flag = false
            if (isMerge) {
                // When merging, a cached object is updated in place, so anyone holding that
                // QuoteInfo sees the new parts. Without a cached entry, the incoming object is
                // stored as it is.
                val beforeData = map[quoteInfo.stockId]
                if (beforeData != null) {
                    //行情数据合并
                    if (quoteInfo.quote_data != null) {
                        // An incoming block replaces the cached one only if its time is equal or
                        // newer. A null cached block counts as time 0, so any incoming block wins.
                        if ((beforeData.quote_data?.time ?: 0L) <= quoteInfo.quote_data.time) {
                            // Days are compared by cutting the yyyyMMddHHmmssSSS timestamp to
                            // yyyyMMdd, so two times that share their first eight digits are the
                            // same day. There is no day change when the cached quote_data was
                            // null.
                            newDay = newDay or (beforeData.quote_data != null && DateUtil.reformatDate(beforeData.quote_data.time.toString(), "yyyyMMddHHmmssSSS", "yyyyMMdd") != DateUtil.reformatDate(quoteInfo.quote_data.time.toString(), "yyyyMMddHHmmssSSS", "yyyyMMdd"))
                            beforeData.quote_data = quoteInfo.quote_data
                        }
                    }

                    //简化行情数据合并
                    if (quoteInfo.simple_quote != null) {
                        // simple_quote and market_status_info follow the same equal-or-newer rule,
                        // but they never affect newDay.
                        if ((beforeData.simple_quote?.time ?: 0L) <= quoteInfo.simple_quote.time) {
                            beforeData.simple_quote = quoteInfo.simple_quote
                        }
                    }

                    //市场状态信息合并
                    if (quoteInfo.market_status_info != null) {
                        if (beforeData.market_status_info == null || beforeData.market_status_info.time <= quoteInfo.market_status_info.time) {
                            beforeData.market_status_info = quoteInfo.market_status_info
                        }
                    }
                    // The flag is set even when no block was newer, so an older incoming quote is
                    // dropped rather than stored.
                    flag = true
                }
            }
            // This runs when merging is off or nothing is cached, and the incoming object then
            // replaces the entry whole, whether older or not.
            if (!flag) {
                map[quoteInfo.stockId] = quoteInfo
            }
            //灰度标识判断
            if (!isMerge) {
                // This is overwritten for each quote, so only the last quote in infos decides it.
                // It is true when that stock is flagged grey, greyMarketping is not 3 and grey
                // quotes are enabled.
                newDayGrey = quoteInfo.stock.isGrey_flag and (greyMarketping != 3) and greyQuoteEnabled
            }

            // 更新走势（Trend）数据：
            // 1) 仅当行情数据中携带 `quote_data` 时才处理；`simple_quote` 不参与走势计算。
            // 2) 更新该股票最新价格到 trendMap。
            val quoteData = quoteInfo.quote_data
            if (quoteData != null) {
                val trendData = trendMap[quoteInfo.stockId]
                // Trends are only updated here, never created, so a stock that never went through
                // updateTrends gets no trend.
                if (trendData != null) {
                    // 仅更新最新价
                    trendData.latestPrice = quoteData.now
                }
            }
        }
        return Pair2(false, newDay || newDayGrey)
    }

    /**
     * 获取股票的行情信息
     * 存在灰度信息时，按其支持的灰度市场从灰度或普通缓存中获取；未取到时返回普通缓存中的行情
     *
     * @param stock 股票对象
     * @param greyQuoteEnabled 灰度行情开关是否打开
     * @return QuoteInfo 股票的行情信息，若无缓存则返回null
     */
    public fun getQuote(stock: Stock, greyQuoteEnabled: Boolean): QuoteInfo? {
        val greyInfo: GreyStockListResponse.ListBean? = GreyStockCache.getInstance().getGreyInfo(stock)
        if (greyInfo != null){
            val greyInverted = GreyStockCache.getInstance().isGreyInverted()
            val greyMarketping = greyInfo.supportGreyMarkets
            // Value 2 always reads the grey map. Value 3 reads the grey map when exactly one of
            // greyQuoteEnabled and the inverted flag is true; for example, enabled with inversion
            // on reads the normal map. Any other value reads the normal map.
            val greyQuoteInfo: QuoteInfo? = when (greyMarketping){
                2 -> greyQuoteMap[stock.id]
                3 -> if (greyQuoteEnabled xor greyInverted) greyQuoteMap[stock.id] else quoteMap[stock.id]
                else -> quoteMap[stock.id]
            }

            if (greyQuoteInfo != null){
                return greyQuoteInfo
            }
        }
        return quoteMap[stock.id]
    }

    /**
     * 获取股票的走势信息
     *
     * @param stock 股票对象
     * @param greyQuoteEnabled 灰度行情开关是否打开（未使用）
     * @return TrendData 股票的走势数据，若无缓存则返回null
     */
    public fun getTrend(stock: Stock, greyQuoteEnabled: Boolean): TrendData? {
        // The cached object is returned as it is, so callers share the TrendData whose latestPrice
        // mergeQuotes updates.
        return trendMap[stock.id]
    }


    /**
     * 批量更新股票的走势数据
     * 根据传入的股票走势数据映射批量更新缓存中的走势数据
     *
     * @param datas 股票走势数据映射，Key为股票ID，Value为该股票的分时数据列表
     */
    public fun updateTrends(datas: Map<String, List<TimeSharingData>>) {
        for (entry in datas.entries) {
            val stockId = entry.key
            val records = entry.value
            // Each list builds a fresh TrendData that replaces any earlier one, discarding prices
            // set by mergeQuotes. Stock ids absent from datas keep their old trend.
            val value = TrendData.buildInstance(Stock.newStock(stockId), records)
            trendMap[stockId] = value
        }
    }

    /**
     * 获取基金分时数据
     *
     * @param stock 股票对象（使用code作为key）
     * @return FundTimeSharingStats 基金分时统计数据，若无缓存则返回null
     */
    public fun getTimeSharing(stock: Stock): FundTimeSharingStats? {
        // Stored by isin in updateTimeSharing, so a hit needs the stock code to equal the fund's
        // isin.
        return timeSharingMap[stock.code]
    }


}
