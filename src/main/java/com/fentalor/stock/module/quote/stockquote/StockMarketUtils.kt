package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.R
import com.fentalor.stock.cache.StockTempCache
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.module.quote.view.stockdetail.GoldValueView
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData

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

    // The stock pages' checks and texts below are StockQuoteDisplay's, under the names the
    // pages call them by.
    @JvmStatic fun hasStock(stock: Stock?) = stock.hasStock()
    @JvmStatic fun getStockName(stock: Stock?) = stock.getStockName()
    @JvmStatic fun getStockCodeLabel(stock: Stock?) = stock.getStockCodeLabel()
    @JvmStatic fun isUsIndexStock(stock: Stock?) = stock.isUsIndexStock()
    @JvmStatic fun isUsIndex(stock: Stock?) = stock.isUsIndexStock()
    @JvmStatic fun isCyqEnabled(stock: Stock?) = stock.isCyqEnabled()
    @JvmStatic fun isDailySellEnabled(stock: Stock?) = stock.isDailySellEnabled()
    @JvmStatic fun isBrokerHoldStock(stock: Stock?) = stock.isBrokerHoldStock()
    @JvmStatic fun isHkOrUsStandard(stock: Stock?) = stock.isHkOrUsStandard()
    @JvmStatic fun isGgtRatioEnabled(stock: Stock?) = stock.isGgtRatioEnabled()
    @JvmStatic fun isSellRatioEnabled(stock: Stock?) = stock.isSellRatioEnabled()
    @JvmStatic fun isArcaBookEligible(stock: Stock?) = stock.isArcaBookEligible()
    @JvmStatic fun isArcaBookAllowed(stock: Stock?) = stock.isArcaBookAllowed()
    @JvmStatic fun isUsPermission6(stock: Stock?) = stock.isUsPermission6()
    @JvmStatic fun isWarrant(quote: QuoteInfo?) = quote.isWarrant()
    @JvmStatic fun isGreyFlag(quote: QuoteInfo?) = quote.isGreyFlag()
    @JvmStatic fun isIpoOrUnlisted(quote: QuoteInfo?) = quote.isIpoOrUnlisted()
    @JvmStatic fun isCyqStock(quote: QuoteInfo?) = quote.isCyqStock()
    @JvmStatic fun isHkCasStatus(quote: QuoteInfo?) = quote.isHKCASstatus()
    @JvmStatic fun hasRelativeName(quote: QuoteInfo?) = quote.hasRelativeName()
    @JvmStatic fun hasRelativeStock(quote: QuoteInfo?) = quote.hasRelativeStock()
    @JvmStatic fun hasQuotePermission(quote: QuoteInfo?) = quote.hasQuotePermission()
    @JvmStatic fun isAuctionStatus(quote: QuoteInfo?) = quote.isAuctionStatus()
    @JvmStatic fun isStatus57(quote: QuoteInfo?) = quote.isStatus57()
    @JvmStatic fun isUsStatus7(quote: QuoteInfo?) = quote.isUsMarketStatus7()
    @JvmStatic fun isVolatilityNoSession(quote: QuoteInfo?) = quote.isVolatilityNoSession()
    @JvmStatic fun isUsStock(quote: QuoteInfo?) = quote.isUsStock()
    @JvmStatic fun getAhStock(quote: QuoteInfo?) = quote.getAhStock()
    @JvmStatic fun getTradeStatusText(quote: QuoteInfo?) = quote.getTradeStatus()
    @JvmStatic fun getQuoteTimeText(quote: QuoteInfo?) = quote.getQuoteTimeText()
    @JvmStatic fun getUsTimeText(quote: QuoteInfo?) = quote.getUsTimeText()
    @JvmStatic fun getPriceText(quote: QuoteInfo?) = quote.getPriceText()
    @JvmStatic fun getChangeText(quote: QuoteInfo?) = quote.getChangeText()
    @JvmStatic fun getRocText(quote: QuoteInfo?) = quote.getRocText()
    @JvmStatic fun getChangeColor(quote: QuoteInfo?) = quote.getChangeColor()
    @JvmStatic fun getCryptoChangeColor(quote: QuoteInfo?) = quote.getCryptoChangeColor()
    @JvmStatic fun getAdrhNetChangeText(quote: QuoteInfo?, data: ADRHStockData?) = quote.getAdrhNetChangeText(data)
    @JvmStatic fun getConvPriceText(quote: QuoteInfo?, data: ADRHStockData?) = quote.getAdrhConvPriceText(data)
    @JvmStatic fun getAhNowText(data: AHStockData?) = data.getAhPriceText()
    @JvmStatic fun getAhChangeText(data: AHStockData?) = data.getAhChangeText()
    @JvmStatic fun getAhChangeColor(data: AHStockData?) = data.getAhChangeColor()
    @JvmStatic fun getAhRocText(data: AHStockData?) = data.getAhRocText()
    @JvmStatic fun getAhPremiumText(data: AHStockData?) = data.getAhPremiumText()
    @JvmStatic fun getAdrhTitle(data: ADRHStockData?) = data.getAdrhNameText()
    @JvmStatic fun getAdrhNowText(data: ADRHStockData?) = data.getAdrhPriceText()
    @JvmStatic fun getAdrhNetChangeColor(data: ADRHStockData?) = data.getAdrhRelaChangeColor()
    @JvmStatic fun getAdrhChangeColor(data: ADRHStockData?) = data.getAdrhChangeColor()
    @JvmStatic fun getAdrhTimeText(data: ADRHStockData?) = data.getAdrhTimeText()
    @JvmStatic fun getAdrhPctText(data: ADRHStockData?) = data.getAdrhRelaRocText()
    @JvmStatic fun getAdrhRocText(data: ADRHStockData?) = data.getAdrhRocText()
    @JvmStatic fun getTradeDayStart(data: ChipDistributionData.ListData?) = data.getTradeDayStart()
    @JvmStatic fun getAvgCostText(data: ChipDistributionData.ListData?) = data.getAvgCostText()
    @JvmStatic fun getPressPositionText(data: ChipDistributionData.ListData?) = data.getPressPositionText()
    @JvmStatic fun getSupPositionText(data: ChipDistributionData.ListData?) = data.getSupPositionText()
    @JvmStatic fun getWinnerRateText(data: ChipDistributionData.ListData?) = data.getWinnerRateText()
    @JvmStatic fun hasSignRank(response: StockInsightBriefResponse?) = response.hasSignRank()
    @JvmStatic fun hasMarqueeNews(response: StockMarqueeNewsResponse?) = response.isNewsMarqueeVisible()
    @JvmStatic fun hasAnyQuoteFlag(model: StockPageModel?) = model.hasAnyQuoteFlag()

    /** A new share: the quote carries the IPO flag. */
    @JvmStatic fun isIpo(quote: QuoteInfo?) = quote?.quote_data?.isIpo_flag == true

    /** Not suspended (1, 2 outside a session or volatility), unlisted (3), halted (4) or delisted (5). */
    @JvmStatic fun isNormalTrading(quote: QuoteInfo?): Boolean {
        val status = quote?.quote_data?.trading_status ?: return false
        if (status == 1 || status == 2) return quote.isExtendedSession() || quote.isVolatilityStatus()
        return status !in 3..5
    }

    /** The code-change notice shows again the day after it was closed (StockTempCache.markStock). */
    @JvmStatic fun isNoticeSupported(temp: StockTempCache.StockTemp?) =
        temp == null || !DateUtil.isSameDay(temp.closeTime, System.currentTimeMillis())

    // The page flags below are the view model's (notifyPageChanged, notifyBottomBarChanged).
    /** The overview (basic title) row: every stock the page has. */
    @JvmStatic fun isBasicTitleVisible(stock: Stock?) = stock.hasStock()
    /** The bottom bar's broker switch (换券商): HK stocks, whose quotes carry the broker queue. */
    @JvmStatic fun isBrokerSwitchVisible(stock: Stock?) = stock?.isHKStock == true
    /** The diagnosis score (诊股): HK and US common stocks. */
    @JvmStatic fun isScoreVisible(quote: QuoteInfo?) = quote?.stock.isHkOrUsStandard()
    /** The index codes with an ETF list (tab 1100; ETFRankFragment names them) beside the US indexes. */
    @JvmStatic fun isUsIndexRelated(stock: Stock?) = stock.isHsIndexCode()
    /** The stock may be sold short (its short-sell flag). */
    @JvmStatic fun isShortSellVisible(quote: QuoteInfo?) = quote?.stock?.isShortSelling == true
    /** The ETF profile tab (503, EtfProfileFragment): funds. */
    @JvmStatic fun isShortSalesTabVisible(quote: QuoteInfo?) = quote?.stock?.isFundStock == true
    /** Capital flow (StockCashFlowFragment): common stocks of HK, US and A-shares. */
    @JvmStatic fun isCapitalFlowVisible(quote: QuoteInfo?) =
        quote?.stock?.let { it.isStandStock && (it.isHKStock || it.isUSStock || it.isHSStock) } == true
    /** Dividends, shareholders and company events are a common stock's. */
    @JvmStatic fun isDividendVisible(quote: QuoteInfo?) = quote?.stock?.isStandStock == true
    @JvmStatic fun isShareholderVisible(quote: QuoteInfo?) = quote?.stock?.isStandStock == true
    @JvmStatic fun isCompanyEventVisible(quote: QuoteInfo?) = quote?.stock?.isStandStock == true
    /** The clearing (broker holdings) tab is hidden where broker holdings are not open to the user... */
    @JvmStatic fun isClearingHidden(quote: QuoteInfo?) = !quote.isHkBrokerHoldEnabled()
    /** ...and skipped for warrants. */
    @JvmStatic fun isClearingSkipped(quote: QuoteInfo?) = quote.isWarrant()
    @JvmStatic fun isGoldEntryOpen(value: GoldValueView.GoldValue?) = value.isGoldOpenStatus()
    @JvmStatic fun hasInsightBrief(response: StockInsightBriefResponse?) = response.hasSignRank()
    @JvmStatic fun isUsStockQuotable(stock: Stock?) = stock.isUsStockQuotable
}
