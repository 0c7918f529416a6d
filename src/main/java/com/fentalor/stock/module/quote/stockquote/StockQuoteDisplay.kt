/*
 * Turns nullable Stock, QuoteInfo, chip-distribution, AH/ADRH, insight and news models into
 * display strings, price colours and yes/no gates for the stock quote page. Every helper is an
 * extension on a nullable receiver, so callers pass possibly missing data, and a missing receiver
 * or field gives defaultText, "--", an empty string or false instead of throwing. The gates
 * combine the stock's own market and type flags with SingleManager feature switches and the user's
 * quote permissions, read fresh on each call, so results follow login or permission changes
 * without caching. Several helpers build on each other: isSpecialStock on the Stock gates,
 * canTradeQuote and getNoDealText on the same A-share and ADR checks, and the chip range texts on
 * their begin and end texts. The two file annotations make Java callers see all of these as static
 * methods of one StockQuoteDisplayKt class, which other files with the same JvmName also add to.
 */
@file:JvmMultifileClass
@file:JvmName("StockQuoteDisplayKt")

package com.fentalor.stock.module.quote.stockquote

import android.annotation.SuppressLint
import com.fentalor.stock.R
import com.fentalor.stock.common.storage.cache.CloseRecords
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.cryptos.QuoteUtil
import com.fentalor.stock.feature.strategy.TradeFeatureHelper
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData
import com.yx.quote.domainmodel.model.quote.data.secu.StockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData
import java.util.Locale
import kotlin.math.abs

/**
 * Placeholder returned by most text helpers when data is missing. It is read from resources once,
 * when this file's class is first loaded, so a later change of app language does not reach it.
 */
private val defaultText: String = ResUtils.getAppString(R.string.stock_value_default)

fun Stock?.hasStock(): Boolean = this != null

/**
 * An empty code is treated the same as a missing one, so callers never get "" back from here.
 */
fun Stock?.getStockCode(): String {
    val code = this?.code
    return if (code.isNullOrEmpty()) defaultText else code
}

fun Stock?.getStockName(): String {
    val name = this?.name
    return if (name.isNullOrEmpty()) defaultText else name
}

/**
 * Upper-casing uses the device's default locale, so the market text follows that locale's case
 * rules.
 */
@SuppressLint("DefaultLocale")
fun Stock?.getMarketCode(): String {
    val market = this?.market
    return if (market.isNullOrEmpty()) defaultText else market.uppercase(Locale.getDefault())
}

/**
 * Crypto coins show only "(code)", US options show nothing, and other stocks show "(code.MARKET)";
 * for example code "ABC" with market "us" gives "(ABC.US)". A null stock gives defaultText without
 * parentheses, while an empty code or market inside a real stock puts defaultText inside the
 * parentheses.
 */
fun Stock?.getStockCodeLabel(): String {
    if (this == null) return defaultText
    if (isCryptosCoin) return "(" + getStockCode() + ")"
    return if (isUSStockOpt) "" else "(" + getStockCode() + "." + getMarketCode() + ")"
}

/**
 * True for any HK index, for the three codes accepted by isHsIndexCode, and for three more codes
 * matched by exact string, so other markets can only match through those codes.
 */
fun Stock?.isIndexSpecial(): Boolean =
    this != null && (isHKStock && isIndexStock || isHsIndexCode() || code == "HSCCI" || code == "SPHKGEM" || code == "VHSI")

fun Stock?.isUsIndexStock(): Boolean {
    return this != null && isUSStock && isIndexStock
}

/**
 * A US stock that is not an index, grey-market, plate or low ADR; each excluded flag alone makes
 * this false.
 */
fun Stock?.isUsNormalStock(): Boolean {
    return this != null && isUSStock && !isIndexStock && !isGrey_flag && !isPlate && !isLowAdr
}

// 港股精选
fun Stock?.isHkClassicsEnabled(): Boolean =
    this != null && isHKStock && !isGrey_flag && !isIndexStock && !isPlate &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_CLASSICS_QUOTE)

/**
 * By operator precedence this reads as (standard stock and not low ADR and not grey) or type3
 * 50202, and the STOCK_CYQ feature must be on in either case.
 */
fun Stock?.isCyqEnabled(): Boolean {
    return this != null && (isStandStock && !isLowAdr && !isGrey_flag || type3 == 50202) &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_CYQ)
}

/**
 * Limited to standard US stocks behind the STOCK_DAILY_SELL_NUM switch.
 */
fun Stock?.isDailySellEnabled(): Boolean =
    this != null && isStandStock && isUSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_DAILY_SELL_NUM)

/**
 * Either a standard HK stock that is not low ADR or grey, or any stock with type1 4 regardless of
 * market; both paths also need STOCK_BROKER_HOLD. Unlike isHkBrokerHoldEnabled below, no login or
 * permission is checked here.
 */
fun Stock?.isBrokerHoldStock(): Boolean {
    return this != null && (isStandStock && !isLowAdr && !isGrey_flag && isHKStock || type1 == 4) &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_BROKER_HOLD)
}

/**
 * Exact, case-sensitive comparison of the code against three fixed strings.
 */
fun Stock?.isHsIndexCode(): Boolean {
    return this != null && (code == "HSI" || code == "HSCEI" || code == "HSTECH")
}

fun Stock?.isHkOrUsStandard(): Boolean = this != null && (isHKStock || isUSStock) && isStandStock

/**
 * Needs a standard stock listed in either the Shanghai or the Shenzhen connect list, plus the
 * STOCK_HKGT_RATIO switch.
 */
fun Stock?.isGgtRatioEnabled(): Boolean {
    return this != null && isStandStock && (isSH_GGT || isSZ_GGT) &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_HKGT_RATIO)
}

fun Stock?.isSellRatioEnabled(): Boolean {
    return this != null && isStandStock && isHKStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_SELL_RATIO)
}

/**
 * The feature switch is checked before the null test, so it is read even for a null stock.
 * Requires a logged-in, non-professional user whose usdaQuotePermission is below 2 and whose
 * usQuotePermission is exactly 2. Because isArcaBookAllowed needs usdaQuotePermission of 2 or
 * more, the two can never both be true for the same user.
 */
fun Stock?.isArcaBookEligible(): Boolean {
    if (!SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_ARCA_BOOK)) return false
    return this != null && isUSStock && !isUsIndexStock() && !isLowAdr &&
        SingleManager.getUserInfo().usdaQuotePermission < 2 &&
        !SingleManager.getUserInfo().isFinancialProfessional && SingleManager.getUserInfo().isLogin &&
        SingleManager.getUserInfo().usQuotePermission == 2
}

/**
 * The counterpart of isArcaBookEligible for users already holding usdaQuotePermission 2 or higher;
 * it also excludes plates and indexes but does not check login.
 */
fun Stock?.isArcaBookAllowed(): Boolean {
    if (!SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_ARCA_BOOK)) return false
    return this != null && isUSStock && !isPlate && !isLowAdr &&
        SingleManager.getUserInfo().usdaQuotePermission >= 2 && !isIndexStock
}

/**
 * True only for a logged-in, non-professional user whose US quote permission equals exactly 6; any
 * other value, including higher ones, gives false.
 */
fun Stock?.isUsPermission6(): Boolean =
    this != null && isUSStock && SingleManager.getUserInfo().usQuotePermission == 6 &&
        SingleManager.getUserInfo().isLogin && !SingleManager.getUserInfo().isFinancialProfessional

/**
 * Plates, grey-market stocks and US options are excluded; market is not considered here.
 */
fun Stock?.isTradableStock(): Boolean = this != null && !isPlate && !isGrey_flag && !isUSStockOpt

/**
 * The three isIn… wrappers turn a null stock into false and otherwise pass the stock's market to
 * the market-based checks below.
 */
fun Stock?.isInUsStatusRange(status: Int?): Boolean =
    if (this != null) isUsStatusRange(market, status) else false

fun Stock?.isInUsStatus31(status: Int?): Boolean =
    if (this != null) isUsStatus31(market, status) else false

fun Stock?.isInUsStatus32(status: Int?): Boolean =
    if (this != null) isUsStatus32(market, status) else false

/**
 * Accepts a US market and a status from 2 to 6 inclusive; for example status 6 passes while 1, 7
 * and null do not.
 */
fun isUsStatusRange(market: String, status: Int?): Boolean {
    return Stock.isUSStock(market) && status != null && status > 1 && status < 7
}

/**
 * Exact match on status 31 for a US market; a null status is false.
 */
fun isUsStatus31(market: String, status: Int?): Boolean {
    return Stock.isUSStock(market) && status != null && status == 31
}

fun isUsStatus32(market: String, status: Int?): Boolean {
    return Stock.isUSStock(market) && status != null && status == 32
}

/**
 * True only when the user's highest reachable option permission is exactly 2 and the current
 * usoQuotePermission is below it; for example current 1 and highest 2 gives true, while current 2
 * and highest 2 gives false.
 */
fun isUsOptionPermission(): Boolean =
    SingleManager.getUserInfo().usoQuotePermission < SingleManager.getUserInfo().getHighestQuotePermission("usoption") &&
        SingleManager.getUserInfo().getHighestQuotePermission("usoption") == 2

/**
 * A type1 5 stock that is not inline, not type3 50202 and not a US option; a missing stock gives
 * false.
 */
fun QuoteInfo?.isNonInlineWarrant(): Boolean {
    val stock = this?.stock ?: return false
    return stock.type1 == 5 && !stock.isInlineWarrant && stock.type3 != 50202 && !stock.isUSStockOpt
}

/**
 * Both sides use safe calls, so a null QuoteInfo or stock compares null with 5 and gives false.
 */
fun QuoteInfo?.isInlineWarrant(): Boolean {
    return this?.stock?.type1 == 5 && this?.stock?.isInlineWarrant == true
}

fun QuoteInfo?.isWarrant(): Boolean {
    return this?.stock?.type1 == 5
}

fun QuoteInfo?.isLowAdrStock(): Boolean {
    return this?.stock?.isLowAdr == true
}

fun QuoteInfo?.isGreyFlag(): Boolean {
    return this?.stock?.isGrey_flag == true
}

/**
 * Either the IPO flag or trading_status 3 counts; getTradeStatus maps status 3 to the unlisted
 * text.
 */
fun QuoteInfo?.isIpoOrUnlisted(): Boolean {
    val ipo = this?.quote_data?.isIpo_flag == true
    return ipo || this?.quote_data?.trading_status == 3
}

fun QuoteInfo?.isOtcAdrTradable(): Boolean = this?.stock?.canOtcAdrTrade() == true

/**
 * A null QuoteInfo makes isLowAdrStock false, so this returns true when no data is present.
 */
fun QuoteInfo?.isAdrTradeAllowed(): Boolean = !isLowAdrStock() || isOtcAdrTradable()

/**
 * Both halves must be known and true; a missing stock or missing market status gives false. The
 * status counts when it is below 2 or 7 and above, so for example 1 and 7 count while 2 through 6
 * do not.
 */
fun QuoteInfo?.isGemOrStmClosed(): Boolean {
    val stock = this?.stock
    val gemOrStm = if (stock != null) stock.isGemStock || stock.isStmStock else null
    val marketStatusInfo = this?.market_status_info
    val closed = if (marketStatusInfo != null) marketStatusInfo.status >= 7 || marketStatusInfo.status < 2 else null
    return gemOrStm == true && closed == true
}

/**
 * Requires type1 1 or 4, or type3 50202, and excludes A-shares, low ADRs and type3 40200. The
 * feature switch is chosen by market, so a stock that is neither HK nor US always gives false.
 */
fun QuoteInfo?.isProfileEnabled(): Boolean {
    val stock = this?.stock ?: return false
    return (stock.type1 == 1 || stock.type3 == 50202 || stock.type1 == 4) && !stock.isHSStock && !stock.isLowAdr &&
        stock.type3 != 40200 &&
        (stock.isHKStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_PROFILE_HK) ||
            stock.isUSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_PROFILE_US))
}

/**
 * By precedence the type part is (type1 1 and not low ADR) or type3 50202 or (type1 4 and not
 * type3 40200). Unlike the profile check, A-shares are allowed here behind STOCK_FINANCE_CN.
 */
fun QuoteInfo?.isFinanceEnabled(): Boolean {
    val stock = this?.stock ?: return false
    return (stock.type1 == 1 && !stock.isLowAdr || stock.type3 == 50202 || stock.type1 == 4 && stock.type3 != 40200) &&
        (stock.isHKStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_FINANCE_HK) ||
            stock.isUSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_FINANCE_US) ||
            stock.isHSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_FINANCE_CN))
}

/**
 * Accepts type1 1, 2, 4 or 5, excludes US options and low ADRs, and picks the announcement switch
 * by market.
 */
fun QuoteInfo?.isAnnounceEnabled(): Boolean {
    val stock = this?.stock ?: return false
    return (stock.type1 == 1 || stock.type1 == 2 || stock.type1 == 5 || stock.type1 == 4) &&
        !stock.isUSStockOpt && !stock.isLowAdr &&
        (stock.isHKStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_ANNOUNCE_HK) ||
            stock.isUSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_ANNOUNCE_US) ||
            stock.isHSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_ANNOUNCE_CN))
}

/**
 * Needs stock.info to be present; plates and US options are excluded, and the news switch is
 * picked by market.
 */
fun QuoteInfo?.isNewsEnabled(): Boolean {
    val stock = this?.stock ?: return false
    return stock.info != null && !stock.isPlate && !stock.isUSStockOpt &&
        (stock.isHKStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_NEWS_HK) ||
            stock.isUSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_NEWS_US) ||
            stock.isHSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_NEWS_CN))
}

fun QuoteInfo?.isCnProfileEnabled(): Boolean {
    val stock = this?.stock ?: return false
    return stock.type1 == 1 && stock.isHSStock && SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_PROFILE_CN)
}

fun QuoteInfo?.isCyqStock(): Boolean {
    return this?.stock?.isCyqEnabled() == true
}

/**
 * Status 2 accepts either the CAS or the POS flag, while status 6 accepts only CAS; every other
 * status gives false. A missing market status or stock gives false.
 */
fun QuoteInfo?.isHKCASstatus(): Boolean {
    val marketStatusInfo = this?.market_status_info ?: return false
    val status = marketStatusInfo.status
    val stock = this?.stock ?: return false
    val casOrPos = status == 2 && (stock.isHK_CAS || stock.isHK_POS)
    val cas = status == 6 && stock.isHK_CAS
    return casOrPos || cas
}

// 经纪入口
fun QuoteInfo?.isHkBrokerHoldEnabled(): Boolean {
    // Stricter than Stock.isBrokerHoldStock: the user must be logged in with a bound phone and HK
    // quote permission exactly 3, and the stock must be a plain HK security, not a plate, low ADR,
    // index or grey-market stock.
    val stock = this?.stock ?: return false
    return SingleManager.getUserInfo().isLogin && SingleManager.getUserInfo().isBindPhone && stock.isHKStock &&
        !stock.isPlate && !stock.isLowAdr && !stock.isIndexStock && !stock.isGrey_flag &&
        SingleManager.getUserInfo().hkQuotePermission == 3 &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_BROKER_HOLD)
}

/**
 * Excludes IPO or unlisted and grey-market stocks. Only standard, index or fund stocks qualify,
 * which isHkWarrantStock widens to warrants and CBBCs themselves.
 */
fun QuoteInfo?.hasHkWarrantMarket(): Boolean {
    val stock = this?.stock ?: return false
    return stock.isHKStock && !isIpoOrUnlisted() && !isGreyFlag() &&
        (stock.isStandStock || stock.isIndexStock || stock.isFundStock) &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_WARRANT)
}

fun QuoteInfo?.isHkWarrantStock(): Boolean {
    val stock = this?.stock ?: return false
    return stock.isHKStock && !isIpoOrUnlisted() && !isGreyFlag() &&
        (stock.isStandStock || stock.isIndexStock || stock.isFundStock || stock.isHKWarrant || stock.isHKCbbc) &&
        SingleManager.getFeatureStrategy().isEnabled(Feature.MARKET_WARRANT)
}

/**
 * By precedence: (standard, not low ADR, not grey and not A-share) or type3 50202 or type1 4; the
 * last two apply whatever the other flags are.
 */
fun QuoteInfo?.isStandardSpecial(): Boolean {
    val stock = this?.stock ?: return false
    return stock.isStandStock && !stock.isLowAdr && !isGreyFlag() && !stock.isHSStock ||
        stock.type3 == 50202 || stock.type1 == 4
}

/**
 * Any one of the listed gates is enough, but type3 40200 always forces false. Several inner gates
 * read feature switches, so the result can change when those switches change.
 */
fun QuoteInfo?.isSpecialStock(): Boolean {
    val stock = this?.stock ?: return false
    return (isStandardSpecial() || stock.isGgtRatioEnabled() || stock.isSellRatioEnabled() ||
        stock.isBrokerHoldStock() || stock.isHkOrUsStandard()) && stock.type3 != 40200
}

/**
 * The gates run in order and the first failing one returns false: opened account, CN trade account
 * for A-shares, connect listing for A-shares, OTC tradability for low ADRs, then option account
 * and underlying for US options. getNoDealText gives the user-facing reason for the A-share and
 * ADR cases.
 */
fun QuoteInfo?.canTradeQuote(): Boolean {
    val stock = this?.stock ?: return false
    if (!SingleManager.getUserInfo().isOpenedAccount) return false
    if (stock.isHSStock && !TradeFeatureHelper.isEnabled(Feature.TRADE_ACCOUNT_CN)) return false
    if (stock.isHSStock && !stock.isGGT_SZ && !stock.isGGT_SH) return false
    if (stock.isLowAdr && !stock.canOtcAdrTrade()) return false
    if (stock.isUSStockOpt) {
        if (!SingleManager.getUserInfo().isOptionAccount(stock.market)) return false
        // options on an index underlying are not tradable
        if (stock.optionInfo?.relative_stock?.isIndexStock == true) return false
    }
    // Every earlier gate only narrows the result; the final answer comes from the stock's own
    // canTradeStock.
    return stock.canTradeStock()
}

/**
 * Uses the quote's market status, not trading_status, against the US 2..6 range.
 */
fun QuoteInfo?.isMarketStatusMatch(): Boolean {
    val stock = this?.stock ?: return false
    return stock.isInUsStatusRange(this?.market_status_info?.status)
}

// compares the yyyyMMdd prefixes of the expiry date and the market time
fun QuoteInfo?.isOptionExpired(): Boolean {
    // Only US options are checked. An expiry whose string is eight characters or shorter, or a
    // missing market time, counts as not expired.
    if (this != null && stock?.isUSStockOpt == true) {
        val expTime = stock?.optionInfo?.expDate
        val curTime = market_status_info?.time
        if (expTime != null && expTime.toString().length > 8 && curTime != null) {
            val expDate = expTime.toString().substring(0, 8).toLong()
            val curDate = curTime.toString().substring(0, 8).toLong()
            // Strictly less than, so an option whose expiry day equals the market day is still not
            // expired.
            return expDate < curDate
        }
    }
    return false
}

fun QuoteInfo?.hasArcaBook(): Boolean {
    // The call is on a nullable Stock, so a null QuoteInfo reaches isArcaBookAllowed with a null
    // stock and gets false.
    return this?.stock.isArcaBookAllowed()
}

fun QuoteInfo?.hasAdrhStock(): Boolean = this?.stock?.stockInfo?.adrh_stock != null

/**
 * Trading status 8 counts only for US stocks; getTradeStatus uses this for its to-be-opened text.
 */
fun QuoteInfo?.isAuctionStatus(): Boolean = this?.quote_data?.trading_status == 8 && isUsStock()

fun QuoteInfo?.isStatus57(): Boolean {
    return this?.market_status_info?.status == 57
}

/**
 * Returns null for anything that is not a US option, even if option data is present.
 */
fun QuoteInfo?.getOptionUnderlying(): Stock? {
    if (this?.stock?.isUSStockOpt != true) return null
    return this?.quote_data?.optionData?.relative_stock_data?.stock
}

/**
 * Only a stock's quote (StockData) carries live ADRH data; any other type goes to stockInfo. Live ADRH data wins
 * over stockInfo. When secu_data is null, the stockInfo fallback is not consulted.
 */
fun QuoteInfo?.getAdrhStock(): Stock? {
    val secuData = this?.quote_data?.secu_data ?: return null
    val stockData = secuData as? StockData
    // The live stock is used only when the ADRH data and its stock are both non-null.
    val relatedStock = if (stockData?.getADRH_stock_data()?.stock != null) stockData.getADRH_stock_data().stock else null
    return relatedStock ?: this?.stock?.stockInfo?.adrh_stock
}

/**
 * The live AH stock first, then stockInfo.ah_stock, and null when secu_data is null. Only a stock's
 * quote (StockData) carries a live AH stock; an index or a board goes to stockInfo.
 */
fun QuoteInfo?.getAhStock(): Stock? {
    val secuData = this?.quote_data?.secu_data ?: return null
    val stockData = secuData as? StockData
    val relatedStock = if (stockData?.getAH_stock_data()?.stock != null) stockData.getAH_stock_data().stock else null
    return relatedStock ?: this?.stock?.stockInfo?.ah_stock
}

/**
 * Trading status 2 counts only for US stocks, so the same status on another market gives false.
 */
fun QuoteInfo?.isVolatilityStatus(): Boolean = this?.quote_data?.trading_status == 2 && isUsStock()

/**
 * True when the US market status is in the 2..6 range or either simple extended-hours flag is set.
 */
fun QuoteInfo?.isExtendedSession(): Boolean {
    return this != null && (isMarketStatusMatch() || isSimpleAfterHourTrading || isSimplePreHours)
}

/**
 * Volatility status counts here only when neither simple after-hours nor pre-hours quote flag is
 * set.
 */
fun QuoteInfo?.isVolatilityNoSession(): Boolean =
    this != null && isVolatilityStatus() && !isSimpleQuoteAfterHours && !isSimpleQuotePreHours

fun QuoteInfo?.isUsMarketStatus7(): Boolean {
    return this?.quote_data?.trading_status == 7 && isUsStock()
}

/**
 * Status 1 and 2 are resolved first, in the order after-hours, pre-hours, volatility, then
 * suspended; for example a non-US stock with status 2 outside extended hours fails
 * isVolatilityStatus and shows suspended.
 */
fun QuoteInfo?.getTradeStatus(): String {
    val status = this?.quote_data?.trading_status
    if (this != null && (status == 1 || status == 2)) {
        return when {
            isSimpleQuoteAfterHours -> ResUtils.getAppString(R.string.trade_status_after)
            isSimpleQuotePreHours -> ResUtils.getAppString(R.string.trade_status_pre)
            isVolatilityStatus() -> ResUtils.getAppString(R.string.volatility)
            else -> ResUtils.getAppString(R.string.suspended)
        }
    }
    // Status 3, 5 and 4 map to fixed texts; any other status, including null, falls to the auction
    // check and then the market status description.
    return when (status) {
        3 -> ResUtils.getAppString(R.string.unlisted)
        5 -> ResUtils.getAppString(R.string.delisted)
        4 -> ResUtils.getAppString(R.string.zanting)
        else -> {
            if (isAuctionStatus()) return ResUtils.getAppString(R.string.to_be_opened)
            val marketStatusInfo = this?.market_status_info
            // A null or empty description falls back to defaultText.
            val desc = marketStatusInfo?.getStatus_desc()
            if (desc.isNullOrEmpty()) defaultText else desc
        }
    }
}

/**
 * Grey-market stocks have their own rules: status 55 hides the time, status 57 shows a fixed clock
 * text chosen by grey_flag 1, and other statuses format the quote time. Non-grey IPO or unlisted
 * stocks hide the time.
 */
fun QuoteInfo?.getQuoteTimeText(): String {
    val status = this?.market_status_info?.status
    if (isGreyFlag()) {
        if (status == 55) return ""
        if (status == 57) return if (this?.stock?.grey_flag == 1) "18:30" else "16:30"
    } else if (isIpoOrUnlisted()) {
        return ""
    }
    // A missing quote_data formats time 0 rather than returning defaultText.
    return DateUtil.formatMonthDayTimeSeconds(this?.quote_data?.time ?: 0L)
}

fun QuoteInfo?.getUsTimeText(): String {
    val stock = this?.stock
    // US options get the same US time label as US stocks; all others get an empty string.
    if (stock != null && (stock.isUSStock || stock.isUSStockOpt)) {
        return ResUtils.getAppString(R.string.stock_time_us)
    }
    return ""
}

fun QuoteInfo?.isUsStock(): Boolean {
    return this?.stock?.isUSStock == true
}

/**
 * Crypto coins are priced by QuoteUtil from the whole QuoteInfo; other stocks format
 * quote_data.now with the quote's price_base as precision. Missing data gives defaultText.
 */
fun QuoteInfo?.getPriceText(): String {
    if (this != null && stock?.isCryptosCoin == true) return QuoteUtil.getNowPriceText(this)
    if (this != null) {
        val quoteData = quote_data
        if (quoteData != null) return CommonUtils.formatOrDash(price_base, quoteData.now)
    }
    return defaultText
}

fun QuoteInfo?.getNowPriceSummary(): String {
    val price = getPriceText()
    val change = getChangeText()
    val rate = getRocText()
    // The three parts are joined with single spaces and put into the now_price format, so any
    // missing part appears as defaultText inside the sentence.
    return ResUtils.getAppFormattedString(R.string.now_price, "$price $change $rate")
}

fun QuoteInfo?.getChangeText(): String {
    if (this != null && stock?.isCryptosCoin == true) return QuoteUtil.getChangeTextWithSign(this)
    if (this != null) {
        val quoteData = quote_data
        if (quoteData != null) return CommonUtils.formatWithSign(price_base, quoteData.change)
    }
    return defaultText
}

/**
 * Crypto change is converted to Double; a missing change on either path counts as 0.0 before the
 * colour is picked.
 */
fun QuoteInfo?.getChangeColor(): Int {
    val change = if (this != null && stock?.isCryptosCoin == true) {
        cryptos_quote_data?.change?.toDouble() ?: 0.0
    } else {
        this?.quote_data?.change ?: 0.0
    }
    return StockUtils.getPriceColorForApp(change)
}

fun QuoteInfo?.getCryptoChangeColor(): Int {
    return StockUtils.getPriceColorForApp(this?.cryptos_quote_data?.change?.toDouble() ?: 0.0)
}

/**
 * Always two decimals with a sign and "%" directly after, with no space; the AH and ADRH roc texts
 * below put a space before "%".
 */
fun QuoteInfo?.getRocText(): String {
    if (this != null && stock?.isCryptosCoin == true) return QuoteUtil.getRocTextWithSign(this)
    if (this != null) {
        val quoteData = quote_data
        if (quoteData != null) return CommonUtils.formatWithSign(2, quoteData.roc) + "%"
    }
    return defaultText
}

/**
 * Builds "label(currency)" from the stock's currency text; a missing stock gives defaultText
 * without the label.
 */
fun QuoteInfo?.getCurrentPriceTitle(): String {
    val stock = this?.stock ?: return defaultText
    return ResUtils.getAppString(R.string.current_price) + "(" + StockCurrencyHelper.getCurrencyText(stock) + ")"
}

fun QuoteInfo?.getAvgPriceText(): String {
    if (this != null) {
        val quoteData = quote_data
        if (quoteData != null) return CommonUtils.formatOrDash(price_base, quoteData.avg)
    }
    return defaultText
}

/**
 * Counts come from indexData; when it is missing the whole text is defaultText, not "0".
 */
fun QuoteInfo?.getRiseNumText(): String {
    val indexData = this?.quote_data?.indexData ?: return defaultText
    return indexData.rise_num.toString()
}

fun QuoteInfo?.getHistoryHighText(): String {
    if (this != null) {
        val quoteData = quote_data
        if (quoteData != null) return CommonUtils.formatOrDash(price_base, quoteData.historyHigh)
    }
    return defaultText
}

fun QuoteInfo?.getHistoryLowText(): String {
    if (this != null) {
        val quoteData = quote_data
        if (quoteData != null) return CommonUtils.formatOrDash(price_base, quoteData.historyLow)
    }
    return defaultText
}

fun QuoteInfo?.getDrawNumText(): String {
    val indexData = this?.quote_data?.indexData ?: return defaultText
    return indexData.draw_num.toString()
}

fun QuoteInfo?.getFallNumText(): String {
    val indexData = this?.quote_data?.indexData ?: return defaultText
    return indexData.fall_num.toString()
}

fun QuoteInfo?.getCodeText(): String {
    val code = this?.stock?.code
    if (code.isNullOrEmpty()) return defaultText
    return code
}

/**
 * Shares getStockName's rule that a missing or empty name becomes defaultText.
 */
fun QuoteInfo?.getInfoText(): String = this?.stock.getStockName()

fun QuoteInfo?.isHKX18Status(): Boolean {
    return false
}

// 港股通状态
fun QuoteInfo?.isGgtStock(): Boolean {
    return this?.stock?.isGGT_SZ == true || this?.stock?.isGGT_SH == true
}

/**
 * Checks the same two cases as canTradeQuote, in the same order, and returns the matching reason
 * text; an A-share outside the connect lists wins over the ADR case. An empty string means no
 * reason to show.
 */
fun QuoteInfo?.getNoDealText(): String {
    val stock = this?.stock ?: return ""
    if (stock.isHSStock && !stock.isGGT_SZ && !stock.isGGT_SH) {
        return ResUtils.getAppString(R.string.stock_detail_a_nodeal)
    }
    if (stock.isLowAdr && !stock.canOtcAdrTrade()) {
        return ResUtils.getAppString(R.string.adr_trade_tips)
    }
    return ""
}

/**
 * Any type1 above 1 returns false before the relative stock is read.
 */
fun QuoteInfo?.hasRelativeName(): Boolean {
    val stock = this?.stock ?: return false
    if (stock.type1 > 1) return false
    val stockName = this?.quote_data?.stockData?.relative_stock_data?.stock?.name
    return !stockName.isNullOrEmpty()
}

fun QuoteInfo?.isNonHsSpecial(): Boolean {
    val stock = this?.stock ?: return false
    return !stock.isHSStock && (stock.type3 == 20102 || stock.type3 == 40200 || stock.type3 == 20106)
}

/**
 * By precedence the stock needs info, a type1 other than 6, and must not be a low ADR or plate;
 * then the market permission must be above 1 and not 6, or the stock must be grey-market. For
 * example permission 6 fails unless grey_flag is set.
 */
fun QuoteInfo?.hasQuotePermission(): Boolean {
    val stock = this?.stock ?: return false
    return stock.info != null && stock.type1 != 6 && !stock.isLowAdr && !stock.isPlate &&
        (SingleManager.getUserInfo().getQuotePermission(stock.market) > 1 &&
            SingleManager.getUserInfo().getQuotePermission(stock.market) != 6 || stock.isGrey_flag)
}

/**
 * Like hasQuotePermission but ignores permissions, and also excludes grey-market stocks and US
 * options.
 */
fun QuoteInfo?.isInfoAvailable(): Boolean {
    val stock = this?.stock ?: return false
    return stock.info != null && stock.type1 != 6 && !stock.isLowAdr && !isGreyFlag() && !stock.isPlate &&
        !stock.isUSStockOpt
}

fun QuoteInfo?.hasRelativeStock(): Boolean {
    val warrantRelative = this?.quote_data?.warrantData?.relative_stock_data
    // A warrant's relative stock counts only with a name and a nonzero price, while an option's
    // relative stock needs only a name.
    var hasRelative = warrantRelative != null && warrantRelative.stock?.name != null && warrantRelative.now != 0.0
    if (this?.quote_data?.optionData?.relative_stock_data?.stock?.name != null) hasRelative = true
    return hasRelative || hasRelativeName()
}

/**
 * Precision comes from the quote's own price_base for US stocks and from the ADRH data's
 * price_base otherwise; missing data on either side gives defaultText.
 */
fun QuoteInfo?.getAdrhNetChangeText(adrhStockData: ADRHStockData?): String {
    if (this != null && adrhStockData != null) {
        return CommonUtils.formatWithSign(
            if (isUsStock()) price_base else adrhStockData.price_base,
            adrhStockData.rela_netchng
        )
    }
    return defaultText
}

fun QuoteInfo?.getAdrhConvPriceText(adrhStockData: ADRHStockData?): String {
    if (this != null && adrhStockData != null) {
        return CommonUtils.formatOrDash(
            if (isUsStock()) price_base else adrhStockData.price_base,
            adrhStockData.conv_price
        )
    }
    return defaultText
}

/**
 * Chip texts use "--" rather than defaultText for missing data; a missing 70% range gives "--" for
 * its begin text.
 */
fun ChipDistributionData.ListData?.getSeventyBeginText(): String {
    if (this != null) {
        val range = seventyPer
        if (range != null) return CommonUtils.formatDecimal(priceBase, range.beginPrice)
    }
    return "--"
}

fun ChipDistributionData.ListData?.getSeventyEndText(): String {
    if (this != null) {
        val range = seventyPer
        if (range != null) return CommonUtils.formatDecimal(priceBase, range.endPrice)
    }
    return "--"
}

fun ChipDistributionData.ListData?.getNinetyBeginText(): String {
    if (this != null) {
        val range = ninetyPer
        if (range != null) return CommonUtils.formatDecimal(priceBase, range.beginPrice)
    }
    return "--"
}

fun ChipDistributionData.ListData?.getNinetyEndText(): String {
    if (this != null) {
        val range = ninetyPer
        if (range != null) return CommonUtils.formatDecimal(priceBase, range.endPrice)
    }
    return "--"
}

fun ChipDistributionData.ListData?.getAvgCostText(): String {
    if (this == null) return "--"
    return CommonUtils.formatDecimal(priceBase, avgCost)
}

fun ChipDistributionData.ListData?.getPressPositionText(): String {
    if (this == null) return "--"
    return CommonUtils.formatDecimal(priceBase, pressPosition)
}

fun ChipDistributionData.ListData?.getSupPositionText(): String {
    if (this == null) return "--"
    return CommonUtils.formatDecimal(priceBase, supPosition)
}

fun ChipDistributionData.ListData?.getWinnerRateText(): String {
    if (this == null) return "--"
    // Two decimals with "%" attached and no sign, unlike the signed roc texts.
    return CommonUtils.formatDecimal(2, winnerRate) + "%"
}

fun ChipDistributionData.ListData?.getSeventyRangeText(): String {
    // The null check up front returns a single "--" instead of joining two "--" parts with a dash.
    if (this == null || seventyPer == null) return "--"
    return getSeventyBeginText() + "-" + getSeventyEndText()
}

fun ChipDistributionData.ListData?.getNinetyRangeText(): String {
    if (this == null || ninetyPer == null) return "--"
    return getNinetyBeginText() + "-" + getNinetyEndText()
}

fun ChipDistributionData.ListData?.getChipCoincidenceText(): String {
    if (this == null) return "--"
    return CommonUtils.formatDecimal(2, chipCoincidence) + "%"
}

// tradeDay is expected as 17 digits starting with yyyyMMdd
fun ChipDistributionData.ListData?.getTradeDayStart(): String {
    if (this == null) return "--"
    val builder = StringBuilder(tradeDay.toString())
    // Any other length yields an empty string, not "--".
    if (builder.length != 17) return ""
    // The later position is split first so the insert at index 4 does not shift it; yyyyMMdd
    // becomes yyyy/MM/dd, and taking 0..10 keeps just that part.
    builder.insert(6, "/").insert(4, "/")
    return builder.substring(0, 10)
}

fun ChipDistributionData.ListData?.getTradeDayShort(): String {
    if (this == null) return "--"
    val builder = StringBuilder(tradeDay.toString())
    if (builder.length != 17) return ""
    builder.insert(6, "/").insert(4, "/")
    // Same insertion as getTradeDayStart, but characters 5..10 keep only MM/dd.
    return builder.substring(5, 10)
}

fun AHStockData?.getAhPriceText(): String {
    if (this == null) return defaultText
    return CommonUtils.formatOrDash(price_base, now)
}

fun AHStockData?.getAhChangeText(): String {
    if (this == null) return defaultText
    return CommonUtils.formatWithSign(price_base, change)
}

fun AHStockData?.getAhChangeColor(): Int {
    // A missing AH record is coloured as a zero change.
    return StockUtils.getPriceColorForApp(if (this != null) change else 0.0)
}

fun AHStockData?.getAhRocText(): String {
    if (this == null) return defaultText
    // Signed, two decimals, with a space before "%".
    return CommonUtils.formatWithSign(2, roc) + " %"
}

fun AHStockData?.getAhPremiumText(): String {
    if (this == null) return defaultText
    return CommonUtils.formatWithSign(2, premium) + " %"
}

fun ADRHStockData?.getAdrhNameText(): String {
    val name = this?.stock?.name
    if (name.isNullOrEmpty()) return defaultText
    // The name is inserted into the stock_detail_adr_h format; a missing or empty name gives
    // defaultText.
    return String.format(ResUtils.getAppString(R.string.stock_detail_adr_h), name)
}

fun ADRHStockData?.getAdrhPriceText(): String {
    if (this == null) return defaultText
    return CommonUtils.formatOrDash(price_base, now)
}

/**
 * Colours by the relative net change, while getAdrhChangeColor uses the plain change; both treat
 * missing data as 0.0.
 */
fun ADRHStockData?.getAdrhRelaChangeColor(): Int {
    return StockUtils.getPriceColorForApp(if (this != null) rela_netchng else 0.0)
}

fun ADRHStockData?.getAdrhChangeColor(): Int {
    return StockUtils.getPriceColorForApp(if (this != null) change else 0.0)
}

fun ADRHStockData?.getAdrhTimeText(): String {
    if (this == null) return defaultText
    // The time is formatted to a time-of-day string and placed into the cn_bj_date_time format.
    return ResUtils.getAppFormattedString(R.string.cn_bj_date_time, QuoteFormatter.formatDateTimeHHmmss(time))
}

fun ADRHStockData?.getAdrhRelaRocText(): String {
    if (this == null) return defaultText
    return CommonUtils.formatWithSign(2, rela_pctchng) + "%"
}

fun ADRHStockData?.getAdrhRocText(): String {
    if (this == null) return defaultText
    return CommonUtils.formatWithSign(2, roc) + " %"
}

fun StockInsightBriefResponse.SummaryDataBean?.getInsightScoreText(): String {
    if (this == null) return "--"
    // The score is matched as a string: 3 and 4 share a text, as do -3 and -4; "0", other values
    // and null fall to the flat text.
    return when (normalizedScore) {
        "1" -> ResUtils.getAppString(R.string.insight_score_positive_1)
        "2" -> ResUtils.getAppString(R.string.insight_score_positive_2)
        "3", "4" -> ResUtils.getAppString(R.string.insight_score_positive_34)
        "-1" -> ResUtils.getAppString(R.string.insight_score_negative_1)
        "-2" -> ResUtils.getAppString(R.string.insight_score_negative_2)
        "-3", "-4" -> ResUtils.getAppString(R.string.insight_score_negative_34)
        else -> ResUtils.getAppString(R.string.insight_score_flat)
    }
}

fun StockInsightBriefResponse.SummaryDataBean?.getInsightBackgrounds(): IntArray {
    val defaultRes = intArrayOf(
        R.drawable.bg_insight_flat,
        R.drawable.bg_insight_flat,
        R.drawable.bg_insight_flat,
        R.drawable.bg_insight_flat
    )
    if (this == null) return defaultRes
    // A score that is not a whole number gives the four flat backgrounds.
    val score = normalizedScore.toIntOrNull() ?: return defaultRes

    // The colour scheme is swapped by lineColorHk: with value 1 positive scores use red and
    // negative scores green, otherwise the other way round.
    val lineColorHk = SingleManager.getUserInfo().lineColorHk
    var stroke = R.drawable.bg_insight_red_stroke
    var fill = R.drawable.bg_insight_red_fill
    if (score > 0) {
        if (lineColorHk != 1) {
            fill = R.drawable.bg_insight_green_fill
            stroke = R.drawable.bg_insight_green_stroke
        }
    } else if (score < 0) {
        if (lineColorHk == 1) {
            fill = R.drawable.bg_insight_green_fill
            stroke = R.drawable.bg_insight_green_stroke
        }
    } else {
        return defaultRes
    }

    // the first |score| slots are filled, the rest only stroked
    val backgroundResources = IntArray(4)
    for (i in 0 until 4) {
        // A score whose magnitude is 4 or more fills all four slots; for example -2 fills slots 0
        // and 1 and strokes slots 2 and 3.
        backgroundResources[i] = if (i < abs(score)) fill else stroke
    }
    return backgroundResources
}

fun StockInsightBriefResponse.SignRankListBean?.getSignRankText(): String {
    if (this == null) return "--"
    // Horizon "S" and "I" have their own texts and anything else, including null, uses the
    // long-horizon text; the two parts are joined with no separator.
    val duration = when (tradingHorizon) {
        "S" -> ResUtils.getAppString(R.string.insight_trade_duration_s)
        "I" -> ResUtils.getAppString(R.string.insight_trade_duration_m)
        else -> ResUtils.getAppString(R.string.insight_trade_duration_l)
    }
    val type = when (tradeType) {
        "S" -> ResUtils.getAppString(R.string.insight_trade_type_f)
        "L" -> ResUtils.getAppString(R.string.insight_trade_type_r)
        else -> ResUtils.getAppString(R.string.deal_neutral)
    }
    return duration + type
}

fun StockInsightBriefResponse.SignRankListBean?.getSignRankColor(): Int {
    if (this == null) return ResUtils.getAppColor(R.color.flat)
    // Type "S" takes the fall colour and "L" the rise colour, matching the two type texts in
    // getSignRankText; anything else is flat.
    return when (tradeType) {
        "S" -> StockUtils.getFallColor()
        "L" -> StockUtils.getRiseColor()
        else -> ResUtils.getAppColor(R.color.flat)
    }
}

fun StockInsightBriefResponse?.hasSignRank(): Boolean {
    val signRankList = this?.signRankList ?: return false
    // Needs a non-empty list and the stored key_insight_open setting, which defaults to false when
    // never written.
    return !signRankList.isEmpty() && SettingsCache.getInstance().getBoolean("key_insight_open", false)
}

fun StockMarqueeNewsResponse?.isNewsMarqueeVisible(): Boolean {
    val closeTime = SettingsCache.getInstance().getLong("key_news_close")
    // A close recorded on the same day as now hides the marquee whatever the data holds.
    if (DateUtil.isSameDay(closeTime, System.currentTimeMillis())) return false
    // A null response or null list gives false, just like an empty list.
    return this?.list?.isEmpty() == false
}

fun CloseRecords.Record?.isCloseExpired(): Boolean {
    // A missing record counts as expired, so the closed item shows again; a record closed on an
    // earlier day also counts as expired.
    return this == null || !DateUtil.isSameDay(closeTime, System.currentTimeMillis())
}

/**
 * True when any one of the page's flags is set; extTips is read without a null check, so it must
 * not be null when the model exists.
 */
fun StockPageModel?.hasAnyQuoteFlag(): Boolean {
    return this != null && (showRelatedStock || extTips.showAh || extTips.showAdr ||
        extTips.showAdrH || extTips.showPost || showInsightBrief || showGoldValue ||
        showEventTip || showNewsMarquee || extTips.showUSPost)
}
