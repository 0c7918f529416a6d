/*
 * Turns nullable quote, stock, chip-distribution, ADR/H, AH and insight or valuation response
 * objects into display strings, colors, drawables and show/hide flags for a stock detail screen.
 * Nearly every function is a null-safe extension that falls back to VALUE_NONE, "--", false or a
 * neutral color when its receiver or a nested field is missing, so callers can bind the result
 * directly. Flags combine Stock classification checks (market, type1, type3, plate, index, grey,
 * low ADR) with the logged-in user's quote permissions from SingleManager.getUserInfo(), and
 * several tab flags reuse smaller checks such as getShowScore, getShowEconomic and
 * getShowValuation. Session-aware helpers use QuoteInfo's pre-hours and after-hours flags to
 * choose between simple_quote and quote_data figures. Formatting is delegated to CommonUtils,
 * QuoteUtil, DateUtils2 and ResUtils, and the only top-level state is VALUE_NONE, resolved once
 * when the file's class is initialised.
 */
package com.fentalor.stock.cryptos

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.cache.StockTempCache.StockTemp
import com.fentalor.stock.module.quote.api.bean.IpoInfo
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.toDoubleOrZero
import com.yx.basic.common.GlobalConfig
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.api.gold.response.StockPickBriefResponse
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.CapFlowData
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData.ListData
import com.yx.quote.domainmodel.model.quote.data.secu.StockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData
import com.yx.quote.domainmodel.model.secu.SecuID
import java.util.Locale
import kotlin.math.abs

/**
 * Shared placeholder returned by most text getters here when data is absent; the ListData chip
 * getters and a few others use a literal "--" instead.
 */
val VALUE_NONE: String = ResUtils.getAppString(R.string.stock_value_default)

/**
 * True only when the stock info carries an adrh_stock; any null link in the chain yields false.
 */
fun QuoteInfo?.getHasAdr(): Boolean {
    val adrStock: Stock? = this?.stock?.stockInfo?.adrh_stock

    return adrStock != null
}


/**
 * The decimal base comes from the quote itself when it is a US stock, otherwise from the ADR/H
 * data, while the value shown is always the ADR/H conv_price. A null quote or null data gives
 * VALUE_NONE.
 */
fun QuoteInfo?.adrHNowPriceText(data: ADRHStockData?): String {
    if (data == null || this == null) {
        return VALUE_NONE
    }
    return CommonUtils.formatOrDash(
        if (isUS) price_base else data.price_base,
        data.conv_price
    )
}

/**
 * A null receiver is treated as a change of 0.0, so it gets the app's flat price color.
 */
fun ADRHStockData?.getPriceColor(): Int {
    return StockUtils.getPriceColorForApp(this?.rela_netchng ?: 0.0)
}

fun ADRHStockData?.getQuoteTimeText(): String {
    if (this == null) {
        return VALUE_NONE
    }
    return ResUtils.getAppFormattedString(
        R.string.cn_bj_date_time,
        QuoteUtil.formatQuoteTimeToHHmmss(time)
    )
}

/**
 * Uses the same base selection as adrHNowPriceText, but formats rela_netchng with an explicit
 * sign.
 */
fun QuoteInfo?.adrHrRelaNetchngText(data: ADRHStockData?): String {
    if (data == null || this == null) {
        return VALUE_NONE
    }
    return CommonUtils.formatWithSign(
        if (isUS) price_base else data.price_base,
        data.rela_netchng
    )
}

/**
 * Two decimals with a sign and a trailing "%" with no space, for example rela_pctchng 1.5 gives
 * "+1.50%" if formatWithSign prefixes positives.
 */
fun ADRHStockData?.adrHRelaChangeRateText(): String {
    if (this == null) {
        return VALUE_NONE
    }
    return CommonUtils.formatWithSign(2, rela_pctchng) + "%"
}

/**
 * The color is driven by the related stock's change, not by rela_netchng as in getPriceColor.
 */
fun ADRHStockData?.getRelaticePriceColor(): Int {
    return StockUtils.getPriceColorForApp(this?.change ?: 0.0)
}

fun ADRHStockData?.getRelatedPriceText(): String {
    return if (this == null) {
        VALUE_NONE
    } else CommonUtils.formatOrDash(price_base, now)
}

/**
 * Falls back to VALUE_NONE when the data, its stock or the stock's name is null or empty;
 * otherwise the name is placed into the stock_detail_adr_h template.
 */
fun ADRHStockData?.getRelatedStockName(): String {
    val relaStock = this?.stock
    val name = relaStock?.name

    return if (this == null || relaStock == null || name == null || name.isNullOrEmpty()) {
        VALUE_NONE
    } else String.format(
        ResUtils.getAppString(R.string.stock_detail_adr_h),
        relaStock.name
    )
}

/**
 * Same gate and template as getRelatedStockName, but the related stock's code is substituted into
 * the template.
 */
fun ADRHStockData?.getRelatedStockCode(): String {
    val relaStock = this?.stock

    val name = relaStock?.name

    return if (this == null || relaStock == null || name == null || name.isNullOrEmpty()) {
        VALUE_NONE
    } else String.format(
        ResUtils.getAppString(R.string.stock_detail_adr_h),
        relaStock.code
    )
}

fun ADRHStockData?.getRelatedRocRateText(): String {
    if (this == null) {
        return VALUE_NONE
    }
    return CommonUtils.formatWithSign(2, roc) + "%"
}


/**
 * Requires an HK stock that is neither an IPO nor grey, of one of six kinds: standard, index,
 * fund, HK warrant, CBBC or inline warrant. A null quote or stock gives false.
 */
fun QuoteInfo?.getHasWarrant(): Boolean {
    this ?: return false
    return this.stock?.let { stock ->
        return@let stock.isHKStock
                && !isIpo
                && !isGrey
                && (stock.isStandStock
                || stock.isIndexStock
                || stock.isFundStock
                || stock.isHKWarrant
                || stock.isHKCbbc
                || stock.isInlineWarrant)
    } ?: false

}

/**
 * Pre/after data is only offered for US stocks while the quote reports simple-quote hours.
 */
fun QuoteInfo?.getHasPreAfter(): Boolean {
    return this != null && this.stock?.isUSStock == true && this.isSimpleQuoteHours
}


/**
 * Shenzhen/Shanghai A-shares that are not flagged as Connect (GGT_SZ/GGT_SH) can never be dealt.
 * Otherwise the result is true unless the stock is a low ADR without OTC ADR trading. A null quote
 * skips the first check, has isLowAdr false, and therefore returns true.
 */
fun QuoteInfo?.getCanDeal(): Boolean {
    if (this?.stock?.run { this.isHSStock && !this.isGGT_SZ && !this.isGGT_SH } == true) {
        return false
    }
    return !isLowAdr || getCanOtcTrade()
}

fun QuoteInfo?.getCanOtcTrade(): Boolean {
    return this?.stock?.canOtcAdrTrade() ?: false
}

/**
 * A-shares outside Connect get the no-deal text; every other case, including a null quote or
 * stock, gets the ADR trade tip string.
 */
fun QuoteInfo?.getNoDealMsg(): String {
    return this?.stock?.run {
        if (this.isHSStock && !this.isGGT_SZ && !this.isGGT_SH) {
            ResUtils.getAppString(R.string.stock_detail_a_nodeal)
        } else if (this.isLowAdr && !this.canOtcAdrTrade()) {
            ResUtils.getAppString(R.string.adr_trade_tips)
        } else {
            ResUtils.getAppString(R.string.adr_trade_tips)
        }
    } ?: ResUtils.getAppString(R.string.adr_trade_tips)
}

/**
 * A narrower form of getHasWarrant: only standard, index and fund HK stocks qualify, so warrants,
 * CBBCs and inline warrants themselves get no warrant tab.
 */
fun QuoteInfo?.getShowWarrantTab(): Boolean {
    return this?.stock?.run {
        this.isHKStock
                && !this@getShowWarrantTab.isIpo
                && !this@getShowWarrantTab.isGrey
                && (this.isStandStock || this.isIndexStock || this.isFundStock)
    } ?: false
}


/**
 * Shown to logged-in users whose HK quote permission is below 2, for HK stocks that are neither
 * indexes nor plates.
 */
fun Stock?.getShowHKGuide(): Boolean {
    return this?.run {
        this.isHKStock && this.isIndexStock.not() && this.isPlate.not()
                && SingleManager.getUserInfo().isLogin
                && SingleManager.getUserInfo().hkQuotePermission < 2
    } ?: false
}


/**
 * Like getShowHKGuide but for US stocks, also excluding low ADRs and checking usQuotePermission.
 */
fun Stock?.getShowUSGuide(): Boolean {
    return this?.run {
        this.isUSStock
                && this.isIndexStock.not()
                && this.isPlate.not()
                && this.isLowAdr.not()
                && SingleManager.getUserInfo().isLogin
                && SingleManager.getUserInfo().usQuotePermission < 2
    } ?: false
}

/**
 * The A-share version, checked against hsQuotePermission.
 */
fun Stock?.getShowHSGuide(): Boolean {
    return this?.run {
        this.isHSStock
                && this.isPlate.not()
                && this.isIndexStock.not()
                && SingleManager.getUserInfo().isLogin
                && SingleManager.getUserInfo().hsQuotePermission < 2
    } ?: false
}

fun Stock?.getShowArcaGuide(): Boolean {
    return false
}

fun Stock?.getShowSGGuide(): Boolean {
    return false
}

fun isDeepShowing(stock: Stock?): Boolean {
    return false
}

fun QuoteInfo?.getNeedLoadEvent(): Boolean {
    return false
}

/**
 * Pre-hours and after-hours show a session label followed by simple_quote.now, otherwise
 * quote_data.now. Pre-hours is tested first, so if both flags were set the pre label would win. A
 * null quote gives "--".
 */
fun QuoteInfo?.getPriceAtTime(): String {
    return when {
        this == null -> {
            null
        }

        this.isSimpleQuotePreHours -> {
            "${ResUtils.getAppString(R.string.before_plate)} ${
                CommonUtils.formatOrDash(
                    this.price_base,
                    this.simple_quote.now
                )
            }"
        }

        this.isSimpleQuoteAfterHours -> {
            "${ResUtils.getAppString(R.string.after_plate)} ${
                CommonUtils.formatOrDash(
                    this.price_base,
                    this.simple_quote.now
                )
            }"
        }

        else -> {
            CommonUtils.formatOrDash(this.price_base, this.quote_data.now)
        }
    } ?: "--"
}

/**
 * Extended sessions take the change from simple_quote using the quote's price_base; regular hours
 * let QuoteUtil read the whole quote.
 */
fun QuoteInfo?.getChangeAtTime(): String {
    return when {
        this == null -> {
            null
        }

        this.isSimpleQuotePreHours || this.isSimpleQuoteAfterHours -> {
            QuoteUtil.getChangeTextWithSign(this.price_base, this.simple_quote)
        }

        else -> {
            QuoteUtil.getChangeTextWithSign(this)
        }
    } ?: "--"
}

/**
 * Same session split as getChangeAtTime, applied to the rate of change.
 */
fun QuoteInfo?.getRocAtTime(): String {
    return when {
        this == null -> {
            null
        }

        this.isSimpleQuotePreHours || this.isSimpleQuoteAfterHours -> {
            QuoteUtil.getRocTextWithSign(this.simple_quote)
        }

        else -> {
            QuoteUtil.getRocTextWithSign(this)
        }
    } ?: "--"
}

/**
 * The change feeding the color comes from simple_quote in extended sessions and from quote_data
 * otherwise; a null quote or missing change becomes 0.0 and so the flat color.
 */
fun QuoteInfo?.getPriceColorAtTime(): Int {
    val change = if (this == null) {
        0.0
    } else if (this.isSimpleQuotePreHours || this.isSimpleQuoteAfterHours) {
        this.simple_quote?.change.toDoubleOrZero()
    } else {
        this.quote_data?.change.toDoubleOrZero()
    }
    return QuoteUtil.getQuoteTextColor(change)

}

/**
 * A null change from QuoteUtil is replaced by 0.0 before picking the line color.
 */
fun QuoteInfo?.getPriceLineColor(): Int {
    val quoteChange: Double? = QuoteUtil.getQuoteChange(this)
    return TimeSharingUtil.getPriceLineColor(quoteChange ?: 0.0)
}

/**
 * Uses the same change as getPriceLineColor, so the shadow gradient and the line stay consistent.
 */
fun QuoteInfo?.getPriceLineShadowColors(): IntArray {
    val quoteChange: Double? = QuoteUtil.getQuoteChange(this)
    return TimeSharingUtil.getPriceLineShadowColors(quoteChange ?: 0.0)
}

/**
 * winnerRate is shown with two decimals and a "%" suffix, e.g. 37.5 gives "37.50%".
 */
fun ListData?.getProfitRatioText(): String {
    return if (this == null) {
        "--"
    } else CommonUtils.formatDecimal(2, this.winnerRate) + "%"
}

/**
 * Requires an HK stock, hkQuotePermission exactly 3, not grey, and type1 of 2 or less, 4 or 5;
 * type1 3 or 6 and above are excluded. Unlike getShowBroker it does not check login, plate, low
 * ADR or index.
 */
fun Stock?.isBrokerShowing(): Boolean {

    return this?.run {
        this.isHKStock
                && SingleManager.getUserInfo().hkQuotePermission == 3
                && !this.isGrey_flag
                && (this.type1 <= 1 || this.type1 == 2 || this.type1 == 5 || this.type1 == 4)
    } ?: false
}

/**
 * Requires login, hkQuotePermission exactly 3, and an HK stock that is not a plate, low ADR, index
 * or grey.
 */
fun QuoteInfo?.getShowBroker(): Boolean {
    return this?.stock?.run {
        SingleManager.getUserInfo().isLogin
                && this.isHKStock
                && !this.isPlate
                && !this.isLowAdr
                && !this.isIndexStock
                && !this.isGrey_flag
                && SingleManager.getUserInfo().hkQuotePermission == 3
    } ?: false
}

/**
 * Needs stock info, type1 other than 6, no low ADR and no plate. It then shows for users whose
 * permission for the stock's market is above 1, for grey stocks, and also for logged-out users.
 */
fun QuoteInfo?.getShowDealGrade(): Boolean {
    return this?.stock?.run {
        this.info != null
                && this.type1 != 6
                && !this.isLowAdr
                && !this.isPlate
                && (SingleManager.getUserInfo().getQuotePermission(this.market) > 1
                || this.isGrey_flag
                || !SingleManager.getUserInfo().isLogin)
    }
        ?: false
}

/**
 * The related-stock row shows in three cases: a warrant whose underlying has a non-null name and a
 * non-zero price, an option whose underlying has a non-null name, or isStockHasRelative. The first
 * two accept an empty name, while isStockHasRelative does not.
 */
fun QuoteInfo?.getShowRelatedStock(): Boolean {
    var visible = false
    //权证关联正股数据
    val warrantRelative = this?.quote_data?.warrantData?.relative_stock_data
    visible =
        visible || (warrantRelative?.stock?.name != null //权证正股
                && warrantRelative.now != 0.0)
                || (this?.quote_data?.optionData?.relative_stock_data?.stock?.name != null)

    return visible || isStockHasRelative(this)
}

/**
 * Only stocks with type1 of 1 or below qualify, and the stock data's relative stock must have a
 * non-empty name.
 */
fun isStockHasRelative(info: QuoteInfo?): Boolean {
    val stock = info?.stock ?: return false
    if (stock.type1 > 1) {
        return false
    }
    val name: String? = info.quote_data?.stockData?.relative_stock_data?.stock?.name
    return !name.isNullOrEmpty()
}


/**
 * run is called on the nullable model itself, so the null check happens inside the lambda; a null
 * model gives false. Any single related-stock, ext-tip, insight, gold-value, event or marquee flag
 * is enough to show the tips area.
 */
fun StockPageModel?.getShowTips(): Boolean {
    return this.run {
        this != null && (this.showRelatedStock
                || this.extTips.showAiTip()
                || this.extTips.showHotTip()
                || this.extTips.showRiskTip()
                || this.extTips.showScoreTip()
                || this.showInsightBrief
                || this.showGoldValue
                || this.showEventTip
                || this.showNewsMarquee
                || this.extTips.showSignTip())
    }
}


/**
 * US stocks and US options get the stock_time_us label; everything else, including a null quote,
 * gets an empty string rather than VALUE_NONE.
 */
fun QuoteInfo?.getUsFlagText(): String {
    return this?.stock?.run {
        var text = ""
        if (this.isUSStock || this.isUSStockOpt) {
            //美股行情
            text = ResUtils.getAppString(R.string.stock_time_us)
        }
        text
    } ?: ""
}

/**
 * Alerts are offered for any non-null stock that is not grey, not a US option, not a crypto coin
 * and not FX.
 */
fun Stock?.getShowNotify(): Boolean {
    return this?.run {
        !this.isGrey_flag
                && !this.isUSStockOpt
                && !this.isCryptosCoin
                && !this.isFXStock
    } ?: false
}

/**
 * Scores show for standard stocks that are not low ADR, grey or A-share, plus any stock with type3
 * 50202 or type1 4, whatever its market.
 */
fun QuoteInfo?.getShowScore(): Boolean {
    return this?.stock?.run {
        (this.isStandStock && !this.isLowAdr && !this@getShowScore.isGrey && !this.isHSStock)
                || (this.type3 == 50202)
                || this.type1 == 4
    } ?: false
}

/**
 * Needs simple hours on a non-null quote, a stock that is not a US index, and isPlate equal to
 * false; because of the == false test, a null stock also fails here.
 */
fun QuoteInfo?.isUsPost(): Boolean {
    return this != null && this.isSimpleHours && !this.stock.isUSIndex() && this.stock?.isPlate == false && this.stock?.isLowAdr != true
}

fun Stock?.getShowBottomBar(): Boolean = false

fun QuoteInfo?.getShowDeepOrder(): Boolean = isDeepShowing(this?.stock)

fun Stock?.isUSIndex(): Boolean {
    return this != null && this.isUSStock && this.isIndexStock
}

/**
 * Requires an opened account, then rejects null stocks, all A-shares, low ADRs without OTC trading
 * and US options. Any remaining stock defers to canTradeStock().
 */
fun QuoteInfo?.getShowFastTrade(): Boolean {
    return if (this == null || !SingleManager.getUserInfo().isOpenedAccount) false else this.stock.run {
        if (this == null || this.isHSStock) return@run false
        if (this.isHSStock && !this.isGGT_SZ && !this.isGGT_SH) return@run false
        if (this.isLowAdr && !this.canOtcAdrTrade()) return@run false
        if (this.isUSStockOpt) return@run false
        return@run this.canTradeStock()
    }
}

/**
 * Two routes: a grey quote that has IPO info, or a non-IPO quote whose stock can trade, passes
 * getCanDeal and is explicitly not an A-share (a null isHSStock fails).
 */
fun QuoteInfo?.showAIOrder(ipoInfo: IpoInfo?): Boolean {
    val showIpo = isGrey && ipoInfo != null
    val showFleet = !isIpo && this?.stock?.canTradeStock() == true && this.getCanDeal() && this.stock?.isHSStock == false
    return showIpo || showFleet
}

/**
 * US options are identified by name; everything else, including a null stock, goes through
 * getStockCodeText.
 */
fun Stock?.getStockCodeOrNameText(): String {
    return if (this?.isUSStockOpt == true) getStockNameText() else getStockCodeText()
}


/**
 * Status 2 shows for CAS or POS stocks, status 6 only for CAS stocks; a missing status info or
 * stock gives false.
 */
fun QuoteInfo?.getShowCas(): Boolean {
    val marketStatusInfo = this?.market_status_info ?: return false
    val status = marketStatusInfo.status
    val stock = this.stock ?: return false
    val ipoState = status == 2 && (stock.isHK_CAS || stock.isHK_POS)
    val preIpoStat = status == 6 && stock.isHK_CAS
    return ipoState || preIpoStat
}


/**
 * Restricted to HK, US or SG stocks with type1 1 that are not low ADR.
 */
fun QuoteInfo?.getShowStockProfileTab(): Boolean = this?.stock?.run {
    (this.isHKStock || this.isUSStock || this.isSGStock)
            && this.type1 == 1
            && !this.isLowAdr
} ?: false


/**
 * Non-A-share, non-SG stocks whose type3 is 20102, 40200 or 20106.
 */
fun QuoteInfo?.getShowEtfProfileTab(): Boolean = this?.stock?.run {
    (this.isHSStock.not() && this.isSGStock.not()) && (this.type3 == 20102 || this.type3 == 40200 || this.type3 == 20106)
} ?: false


/**
 * type1 5 excluding inline warrants, type3 50202 and US options; inline warrants get their own tab
 * below.
 */
fun QuoteInfo?.getShowWarrantProfileTab(): Boolean = this?.stock?.run {
    this.type1 == 5
            && !this.isInlineWarrant
            && this.type3 != 50202
            && !this.isUSStockOpt
} ?: false


fun QuoteInfo?.getShowInlineProfileTab(): Boolean = this?.stock?.run {
    this.type1 == 5 && this.isInlineWarrant
} ?: false


fun QuoteInfo?.getShowHSStockProfileTab(): Boolean = this?.stock?.run {
    this.isHSStock && type1 == 1 && !isLowAdr
} ?: false


fun QuoteInfo?.getShowAProfileTab(): Boolean {
    return this?.stock?.run {
        this.type1 == 1 && isHSStock
    } ?: false
}

/**
 * SG stocks whose type3 is one of 50501, 50502 or 20107.
 */
fun QuoteInfo?.getSgWarrantRelative(): Boolean {
    return this?.stock?.run {
        this.isSGStock && (this.type3 == 50501 || this.type3 == 50502 || this.type3 == 20107)
    } ?: false
}

/**
 * The 40200 exclusion applies to all three entry conditions, since the parentheses close before
 * the && chain.
 */
fun QuoteInfo?.getShowProfileTab(): Boolean = this?.stock?.run {
    (this.type1 == 1 || this.type3 == 50202 || this.type1 == 4)
            && !this.isHSStock
            && !this.isLowAdr
            && this.type3 != 40200
} ?: false

/**
 * Any of the score, GGT, selling-ratio, economic, valuation or type3 20102 checks enables the tab,
 * but type3 40200 always hides it. The score checks run on the quote through the labelled
 * receiver; the rest run on the stock.
 */
fun QuoteInfo?.getShowAnalyzeTab(): Boolean = this?.stock?.run {
    (this@getShowAnalyzeTab.getWarrantScore()
            || this@getShowAnalyzeTab.getShowScore()
            || this.getShowGGT()
            || this.getShowSellingRatio()
            || this.getShowEconomic()
            || this.getShowValuation()
            || this.type3 == 20102
            ) && type3 != 40200
} ?: false

/**
 * Markets have different rules: US takes standard stocks and type3 20102, SG adds type3 20107, HK
 * takes standard stocks only, and every other market gets false.
 */
fun QuoteInfo?.getShowDividendsTab(): Boolean {
    return this?.stock?.run {
        when {
            this.isUSStock -> {
                this.isStandStock || this.type3 == 20102
            }
            this.isSGStock -> {
                this.isStandStock || this.type3 == 20102 || this.type3 == 20107
            }
            this.isHKStock -> {
                this.isStandStock
            }
            else -> {
                false
            }
        }
    } ?: false
}


/**
 * type1 must be 1, 2, 4 or 5, and US options, SG stocks and low ADRs are always excluded.
 */
fun QuoteInfo?.getShowNoticeTab(): Boolean {
    return this?.stock?.run {
        (this.type1 == 1
                || this.type1 == 2
                || this.type1 == 5
                || this.type1 == 4)
                && !this.isUSStockOpt && !this.isSGStock && !this.isLowAdr
    } ?: false
}

/**
 * Because && binds tighter than ||, the type3 != 40200 exclusion applies only to the type1 == 4
 * case; non-low-ADR type1 1 stocks and type3 50202 qualify unconditionally.
 */
fun QuoteInfo?.getShowFinanceTab(): Boolean = this?.stock?.run {
    (this.type1 == 1 && !isLowAdr)
            || type3 == 50202
            || this.type1 == 4 && this.type3 != 40200
} ?: false


/**
 * Needs stock info and excludes plates, US options, crypto coins and FX.
 */
fun QuoteInfo?.getShowNewsTab() = this?.stock?.run {
    this.info != null
            && !this.isPlate
            && this.isUSStockOpt.not()
            && this.isCryptosCoin.not()
            && this.isFXStock.not()
} ?: false

fun QuoteInfo?.getChangePriceText(): String = QuoteUtil.getChangeTextWithSign(this)

fun QuoteInfo?.getRocRateText(): String = QuoteUtil.getRocTextWithSign(this)

/**
 * A null or empty name both collapse to VALUE_NONE.
 */
fun Stock?.getStockNameText(): String = (this?.name ?: "").ifEmpty { VALUE_NONE }
fun QuoteInfo?.getStockNameText(): String = this?.stock.getStockNameText()

@SuppressLint("DefaultLocale")
fun Stock?.getStockMarketText(): String {
    val marketText = this?.market ?: ""
    return if (marketText.isEmpty()) VALUE_NONE else marketText.uppercase(Locale.getDefault())
}

/**
 * The crypto displayedSymbol wins over code whenever it is non-null, so an empty displayedSymbol
 * yields VALUE_NONE without falling back to code.
 */
fun Stock?.getStockCodeText(): String {
    val codeText = this?.cryptosInfo?.displayedSymbol ?: this?.code
    return if (codeText.isNullOrEmpty()) VALUE_NONE else codeText
}

fun QuoteInfo?.getNowPriceColor(): Int = QuoteUtil.getPriceTextColor(this)
fun QuoteInfo?.getNowPriceText(): String = QuoteUtil.getNowPriceText(this)

/**
 * US options always get a ".US" suffix, FX and crypto show the bare code, and other stocks join
 * code and uppercased market, e.g. code "ABC" in market "hk" gives "ABC.HK".
 */
fun Stock?.getStockCodeMarketText(): String {
    return this?.run {
        if (this.isUSStockOpt) "${getStockCodeText()}.US"
        else {
            if (this.isFXStock || this.isCryptosCoin) {
                getStockCodeText()
            } else {
                "${getStockCodeText()}.${getStockMarketText()}"
            }
        }
    } ?: VALUE_NONE
}

/**
 * Parenthesised variant of getStockCodeMarketText; here only crypto coins skip the market suffix,
 * so FX stocks still get "(CODE.MARKET)".
 */
fun Stock?.getCodeMarketText(): String {
    return this?.run {
        if (this.isCryptosCoin) "(${this.getStockCodeText()})"
        else if (this.isUSStockOpt) "(${this.getStockCodeText()}.US)"
        else "(${this.getStockCodeText()}.${this.getStockMarketText()})"
    } ?: VALUE_NONE
}

/**
 * 美股交易时间
 */
fun isUsTradingHours(info: QuoteInfo?): Boolean {
    // Combines regular open hours with the quote's own pre-hours and after-hours trading flags.
    return info != null && (isUsOpenHours(info)
            || info.isSimpleAfterHourTrading
            || info.isSimplePreHours)
}

fun isUsOpenHours(info: QuoteInfo?): Boolean {
    return isUsOpenHours(info?.stock, info?.market_status_info?.status)
}

fun isUsOpenHours(stock: Stock?, status: Int?): Boolean {
    return if (stock != null) {
        isUsOpenHours(stock.market, status)
    } else {
        false
    }
}
/**
 * Accepts only status values strictly between 1 and 7, that is 2 to 6; a null status or non-US
 * market gives false.
 */
fun isUsOpenHours(market: String, status: Int?): Boolean {
    return Stock.isUSStock(market) && status != null && status > 1 && status < 7
}

/**
 * 美股盘前交易
 */
fun isSimplePreHours(stock: Stock?, status: Int?): Boolean {
    return if (stock != null) {
        isSimplePreHours(stock.market, status)
    } else {
        false
    }
}
fun isSimplePreHours(market: String, status: Int?): Boolean {
    // Only status 31 on a US market counts.
    return Stock.isUSStock(market) && status == 31
}
/**
 * 美股盘后交易
 */
fun isSimpleAfterHoursTrading(stock: Stock?, status: Int?): Boolean {
    return if (stock != null) {
        isSimpleAfterHoursTrading(stock.market, status)
    } else {
        false
    }
}
fun isSimpleAfterHoursTrading(market: String, status: Int?): Boolean {
    // Only status 32 on a US market counts.
    return Stock.isUSStock(market) && status == 32
}

/**
 * 美股盘后阶段
 */
fun isSimpleAfterHours(stock: Stock?, status: Int?): Boolean {
    return if (stock != null) {
        isSimpleAfterHours(stock.market, status)
    } else {
        false
    }
}
fun isSimpleAfterHours(market: String, status: Int?): Boolean {
    // Wider than isSimpleAfterHoursTrading: status 32, 7 or 1 on a US market all match.
    return Stock.isUSStock(market) && (status == 32
            || status == 7
            || status == 1)
}

/**
 * The simple quote's time is formatted with format_HH_MM; no simple quote gives VALUE_NONE.
 */
fun QuoteInfo?.getSimpleNowTime(): String {
    val time = this?.simple_quote?.let {
        return@let DateUtils2.formatTime12(it.time, R.string.format_HH_MM)
    }
    return time ?: VALUE_NONE
}

/**
 * Two decimals, a sign and "%" with no space; a missing simple quote gives VALUE_NONE.
 */
fun QuoteInfo?.getSimpleRoc(): String {
    val roc = this?.simple_quote?.let {
        return@let CommonUtils.formatWithSign(2, it.roc) + "%"
    }
    return roc ?: VALUE_NONE
}

fun QuoteInfo?.getSimpleNowPrice(): String {
    val roc = this?.run {
        simple_quote?.let { CommonUtils.formatOrDash(price_base, it.now) }
    }
    return roc ?: VALUE_NONE
}

fun QuoteInfo?.getSimpleChange(): String {
    val change = this?.run {
        simple_quote?.let { CommonUtils.formatWithSign(price_base, it.change) }
    }
    return change ?: VALUE_NONE
}

/**
 * A null quote or missing simple quote counts as change 0.0, giving the flat color.
 */
fun QuoteInfo?.getSimpleColor(): Int {
    val change = this?.simple_quote
    return StockUtils.getPriceColorForApp((if (this != null && change != null) change.change else 0.0))
}


/**
 * Adds an hkQuotePermission of exactly 3 on top of getShowEconomic.
 */
fun Stock?.getShowEconomicRealTime(): Boolean {
    return getShowEconomic() && SingleManager.getUserInfo().hkQuotePermission == 3
}


/**
 * 显示估值对比
 */
fun Stock?.getShowValuation(): Boolean {
    // Standard, non-low-ADR stocks in HK, US or SG only.
    return this?.run { (this.isHKStock || this.isUSStock || this.isSGStock) && this.isStandStock && !this.isLowAdr }
        ?: false
}

/**
 * 是否显示经济数据的tab
 */
fun Stock?.getShowEconomic(): Boolean {
    // Two independent routes: a standard HK stock that is neither low ADR nor grey, or any stock
    // with type1 4.
    return this?.run {
        (this.isStandStock && !this.isLowAdr
                && !this.isGrey_flag
                && this.isHKStock) || this.type1 == 4
    } ?: false
}

/**
 * Includes inline warrants, unlike getWarrantScore, which is limited to HK warrants and CBBCs.
 */
fun QuoteInfo?.getWarrantRelative(): Boolean =
    this?.stock?.run { this.isHKWarrant || this.isHKCbbc || this.isInlineWarrant } ?: false

fun QuoteInfo?.getWarrantScore(): Boolean = this?.stock?.run { this.isHKWarrant || this.isHKCbbc }
    ?: false

fun QuoteInfo?.getHasChipDistribution(): Boolean {
    return this?.stock?.getHasChipDistribution() ?: false
}

fun Stock?.getHasChipDistribution(): Boolean {
    return this.run {
        val show = this?.isStandStock ?: false &&
                !(this?.isLowAdr ?: false) &&
                !(this?.isGrey_flag ?: false)
        show || this.run { this?.type3 == 50202 }
    }
}

/**
 * Returns the option's underlying only for US options; any other stock gives null even if option
 * data exists.
 */
fun QuoteInfo?.getOptionRelatedStock(): Stock? =
    if (this?.stock?.isUSStockOpt == true) this?.quote_data?.optionData?.relative_stock_data?.stock else null


/**
 * Formats tradeDay as year-month-day, or "--" when there is no data.
 */
fun ListData?.getYyMmDdText() = this?.run { DateUtil.formatQuoteTimeToYYYYMMDD(this.tradeDay) }
    ?: "--"

/**
 * Formats the support position with the entry's own priceBase as the decimal count.
 */
fun ListData?.getSupportText() =
    this?.let { CommonUtils.formatDecimal(it.priceBase, it.supPosition) } ?: "--"


/**
 * Joins begin and end with "-", e.g. 10.10 and 12.50 give "10.10-12.50"; a missing seventyPer
 * gives a single "--" rather than "---".
 */
fun ListData?.getSeventyText(): String {
    return if (this == null || this.seventyPer == null) {
        "--"
    } else getSeventyBeginText() + "-" + getSeventyEndText()
}

fun ListData?.getSeventyBeginText(): String {
    return this?.run { seventyPer?.let { CommonUtils.formatDecimal(priceBase, it.beginPrice) } } ?: "--"
}

fun ListData?.getSeventyEndText(): String {
    return this?.run { seventyPer?.let { CommonUtils.formatDecimal(priceBase, it.endPrice) } } ?: "--"
}

fun ListData?.getMmDdText() = this?.run { DateUtils2.formatTime17(tradeDay, R.string.format_MM_DD) } ?: "--"

fun ListData?.getNinetyEndText(): String {
    return this?.run { ninetyPer?.let { CommonUtils.formatDecimal(priceBase, it.endPrice) } } ?: "--"
}

fun ListData?.getNinetyBeginText(): String {
    return this?.run { ninetyPer?.let { CommonUtils.formatDecimal(priceBase, it.beginPrice) } } ?: "--"
}

/**
 * Same construction as getSeventyText over the ninetyPer range.
 */
fun ListData?.getNinetyText(): String {
    return if (this == null || this.ninetyPer == null) {
        "--"
    } else getNinetyBeginText() + "-" + getNinetyEndText()
}

/**
 * chipCoincidence is shown with two decimals plus "%".
 */
fun ListData?.getCoincideText(): String {
    return if (this == null) "--" else CommonUtils.formatDecimal(
        2,
        this.chipCoincidence
    ) + "%"
}

fun ListData?.getAverageText(): String {
    return this?.let { CommonUtils.formatDecimal(it.priceBase, it.avgCost) } ?: "--"
}

fun ListData?.getPressureText(): String {
    return this?.let { CommonUtils.formatDecimal(it.priceBase, it.pressPosition) } ?: "--"
}

/**
 * Uses the quote's price_base for decimals; a null quote or quote_data gives VALUE_NONE.
 */
fun QuoteInfo?.getHistoryHighText(): String {
    return this?.run {
        quote_data?.let { CommonUtils.formatOrDash(price_base, it.historyHigh) }
    } ?: VALUE_NONE
}

fun QuoteInfo?.getHistoryLowText(): String {
    return this?.run {
        quote_data?.let { CommonUtils.formatOrDash(price_base, it.historyLow) }
    } ?: VALUE_NONE
}

/**
 * The fall, draw and rise counts come from index data only; non-index quotes without indexData get
 * VALUE_NONE.
 */
fun QuoteInfo?.getFallNumText(): String {
    return this?.quote_data?.indexData?.let {
        return@let it.fall_num.toString()
    } ?: VALUE_NONE
}

fun QuoteInfo?.getDrawNumText(): String {
    return this?.quote_data?.indexData?.let {
        return@let it.draw_num.toString()
    } ?: VALUE_NONE
}

fun QuoteInfo?.getRiseNumText(): String {
    return this?.quote_data?.indexData?.let {
        return@let (it.rise_num).toString()
    } ?: VALUE_NONE
}

fun QuoteInfo?.getAveragePriceText(): String {
    return this?.run {
        quote_data?.let { CommonUtils.formatOrDash(price_base, it.avg) }
    } ?: VALUE_NONE
}

/**
 * The net inflow is formatted by QuoteUtil with a unit and two decimals.
 */
fun CapFlowData?.getAmountText(): String {
    return this?.let {
        return@let QuoteUtil.formatNumWithUnitKeep2Decimal(it.netin)
    } ?: VALUE_NONE
}

/**
 * Joins price, change and rate with single spaces and inserts that string into the now_price
 * template, e.g. "12.30 +0.20 +1.65%".
 */
fun QuoteInfo?.getQuoteTipText(): String {
    val nowPrice = getNowPriceText()

    val change = getChangePriceText()

    val rocRate = getRocRateText()


    val tip = "$nowPrice $change $rocRate"

    return ResUtils.getAppFormattedString(R.string.now_price, tip)
}

/**
 * The normalized score arrives as a string: "1", "2" and "3"/"4" map to positive texts, and the
 * matching negatives to negative texts. Anything else, including "0" or an unparsable value, shows
 * the flat text.
 */
fun StockInsightBriefResponse.SummaryDataBean?.getFeatureText(): String {
    return this?.run {
        when (normalizedScore) {
            "1" -> ResUtils.getAppString(R.string.insight_score_positive_1)
            "2" -> ResUtils.getAppString(R.string.insight_score_positive_2)
            "3", "4" -> ResUtils.getAppString(R.string.insight_score_positive_34)
            "-1" -> ResUtils.getAppString(R.string.insight_score_negative_1)
            "-2" -> ResUtils.getAppString(R.string.insight_score_negative_2)
            "-3", "-4" -> ResUtils.getAppString(R.string.insight_score_negative_34)
            else -> ResUtils.getAppString(R.string.insight_score_flat)
        }
    } ?: "--"
}

/**
 * The horizon text ("S", "I", otherwise the long form) is concatenated directly with the
 * trade-type text ("S", "L", otherwise neutral), with no separator.
 */
fun StockInsightBriefResponse.SignRankListBean?.getInsightDesc(): String {
    return this?.run {
        val dur = when (tradingHorizon) {
            "S" -> ResUtils.getAppString(R.string.insight_trade_duration_s)
            "I" -> ResUtils.getAppString(R.string.insight_trade_duration_m)
            else -> ResUtils.getAppString(R.string.insight_trade_duration_l)
        }
        val action = when (tradeType) {
            "S" -> ResUtils.getAppString(R.string.insight_trade_type_f)
            "L" -> ResUtils.getAppString(R.string.insight_trade_type_r)
            else -> ResUtils.getAppString(R.string.deal_neutral)
        }
        "$dur$action"
    } ?: "--"
}

/**
 * Colors follow tradeType the same way getInsightDesc picks its action text: "S" uses the fall
 * color, "L" the rise color, and everything else flat.
 */
fun StockInsightBriefResponse.SignRankListBean?.getInsightDescColor(): Int {
    return this?.run {
        when (tradeType) {
            "S" -> StockUtils.getFallColor()
            "L" -> StockUtils.getRiseColor()
            else -> ResUtils.getAppColor(R.color.flat)
        }
    } ?: ResUtils.getAppColor(R.color.flat)
}

/**
 * Produces four background drawables: the first |score| slots use the fill style and the rest the
 * stroke style. With lineColor 1 positive scores are red, otherwise green, and negatives take the
 * opposite. Example: score 2 with lineColor 1 gives red fill, red fill, red stroke, red stroke. A
 * score of 4 or more fills all four, while 0, null or an unparsable score keeps all four flat.
 */
fun StockInsightBriefResponse.SummaryDataBean?.getBgArray(): IntArray {
    val bgArray =
        intArrayOf(
            R.drawable.bg_insight_flat,
            R.drawable.bg_insight_flat,
            R.drawable.bg_insight_flat,
            R.drawable.bg_insight_flat
        )
    if (this == null) return bgArray
    val score = this.normalizedScore.toIntOrNull() ?: return bgArray
    val lineColor = SingleManager.getUserInfo().lineColorHk
    val normalBg: Int
    val lightBg: Int
    when {
        score > 0 -> {
            normalBg = if (lineColor == 1) R.drawable.bg_insight_red_fill
            else R.drawable.bg_insight_green_fill
            lightBg = if (lineColor == 1) R.drawable.bg_insight_red_stroke
            else R.drawable.bg_insight_green_stroke
        }
        score < 0 -> {
            normalBg = if (lineColor == 1) R.drawable.bg_insight_green_fill
            else R.drawable.bg_insight_red_fill
            lightBg = if (lineColor == 1) R.drawable.bg_insight_green_stroke
            else R.drawable.bg_insight_red_stroke
        }
        else -> return bgArray
    }
    for (i in bgArray.indices) {
        bgArray[i] = if (i < abs(score)) normalBg else lightBg
    }
    return bgArray
}


/**
 * Maps the value status "fair", "over" and "under" to drawables; an unknown status or missing info
 * gives null.
 */
fun StockPickBriefResponse?.getStatusDrawable(): Drawable? {
    return this?.info?.let {
        return@let when (it.valueStatus?.status) {
            "fair" -> ResUtils.getAppDrawable(R.drawable.gold_value_fair)
            "over" -> ResUtils.getAppDrawable(R.drawable.gold_value_high)
            "under" -> ResUtils.getAppDrawable(R.drawable.gold_value_low)
            else -> null
        }
    }
}

/**
 * With permission, the estimate is multiplied by 100 and shown with two decimals, e.g. 0.1234
 * gives "12.34%". Without permission the number is masked as "**.**%", and missing info or
 * valueStatus gives "--".
 */
fun StockPickBriefResponse?.getReturnRateText(): String {
    return this?.run {
        info?.valueStatus?.let {
            if (this.isPermissionFlag) {
                "${ResUtils.getAppString(R.string.stock_expected_return_rate)} ${
                    String.format("%.2f%%", it.rateOfReturnEstimate * 100)
                }"
            } else {
                "${ResUtils.getAppString(R.string.stock_expected_return_rate)} **.**%"
            }
        }
    } ?: "--"

}

/**
 * Prefixes the valuation word with the stock_value_state label; unknown statuses show "--" without
 * the label.
 */
fun StockPickBriefResponse?.getStatusText(): String {
    return this?.info?.let {
        when (it.valueStatus?.status) {
            "fair" -> ResUtils.getAppString(R.string.stock_value_state) + ResUtils.getAppString(R.string.stock_valuation_fair)
            "over" -> ResUtils.getAppString(R.string.stock_value_state) + ResUtils.getAppString(R.string.stock_valuation_over)
            "under" -> ResUtils.getAppString(R.string.stock_value_state) + ResUtils.getAppString(R.string.stock_valuation_under)
            else -> "--"
        }
    } ?: "--"
}

/**
 * These three fields arrive as strings; anything that does not parse as a double shows "--"
 * instead of failing.
 */
fun StockInsightBriefResponse.SummaryDataBean?.getStopsLowerText() =
    this?.stopsLower?.toDoubleOrNull()?.run { CommonUtils.formatDecimal(2, this) } ?: "--"

fun StockInsightBriefResponse.SummaryDataBean?.getResistanceText() =
    this?.resistance?.toDoubleOrNull()?.run { CommonUtils.formatDecimal(2, this) } ?: "--"

fun StockInsightBriefResponse.SummaryDataBean?.getSupportText() =
    this?.support?.toDoubleOrNull()?.run { CommonUtils.formatDecimal(2, this) } ?: "--"

/**
 * Shown only when the rank list has at least one entry.
 */
fun StockInsightBriefResponse?.getShowInsightBrief(): Boolean {
    return this?.signRankList.isNullOrEmpty().not()
}

/**
 * Once the marquee was closed on the current calendar day (per the stored "key_news_close" time)
 * it stays hidden until the next day, whatever the list holds.
 */
fun StockMarqueeNewsResponse?.getShowStockMarqueeNews(): Boolean {
    val lastCloseTime: Long = SettingsCache.getSettings().getLong("key_news_close")
    if (DateUtil.isSameDay(lastCloseTime, System.currentTimeMillis())) {
        return false
    }
    return this?.list.isNullOrEmpty().not()
}

/**
 * trading_status 1 or 2 shows the after-hours or pre-hours label when that session is active,
 * otherwise the suspended text, and 3, 4 and 5 map to fixed texts. Any other status, including a
 * null quote, falls back to the market status description, or VALUE_NONE when that is null or
 * empty.
 */
fun QuoteInfo?.getStockStatusText(): String {
    val tradeStatusText = when (this?.quote_data?.trading_status) {
        1, 2 -> {
            when {
                this?.isSimpleQuoteAfterHours == true -> {
                    ResUtils.getAppString(R.string.trade_status_after)
                }
                this?.isSimpleQuotePreHours == true -> {
                    ResUtils.getAppString(R.string.trade_status_pre)
                }
                else -> {
                    ResUtils.getAppString(R.string.suspended)
                }
            }
        }
        3 -> {
            ResUtils.getAppString(R.string.unlisted)
        }
        5 -> {
            ResUtils.getAppString(R.string.delisted)
        }
        4 -> {
            ResUtils.getAppString(R.string.zanting)
        }
        else -> {
            val marketStatusInfo = this?.market_status_info
            val descType = GlobalConfig.getLogLevel()
            val statusDesc = marketStatusInfo?.getStatus_desc(descType)
            if (statusDesc.isNullOrEmpty()) VALUE_NONE else statusDesc
        }
    }
    return tradeStatusText
}

@SuppressLint("DefaultLocale")
fun QuoteInfo?.getStockMarketText(): String {
    // Quote-level twin of Stock.getStockMarketText, with the same locale-based uppercasing.
    val marketText = this?.stock?.market ?: ""
    return if (marketText.isEmpty()) VALUE_NONE else marketText.uppercase(Locale.getDefault())
}

/**
 * Unlike Stock.getStockCodeText, this reads only code and ignores any crypto displayedSymbol.
 */
fun QuoteInfo?.getStockCodeText(): String {
    val codeText = this?.stock?.code ?: ""
    return codeText.ifEmpty { VALUE_NONE }
}

fun QuoteInfo?.getStockTimeText(): String {

    val status = this?.market_status_info?.status

    // Grey stocks with status 55 show nothing and with status 57 show a fixed time chosen by
    // grey_flag; other grey statuses fall through to the normal timestamp. Non-grey IPOs show
    // nothing.
    if (this.isGrey) {
        if (status == 55) {
            return ""
        } else if (status == 57) {
            return if (this?.stock?.grey_flag == 1) {
                "18:30"
            } else {
                "16:30"
            }
        }
    } else if (this.isIpo) {
        return ""
    }
    // The timestamp source depends on the market string: "cryptoosl" reads the crypto quote, "fx"
    // reads the market status, and others read quote_data. A missing value becomes 0L before
    // formatting.
    var time = if (TextUtils.equals("cryptoosl", this?.stock?.market)) {
        this?.cryptos_quote_data?.time
            ?: 0L
    } else if (TextUtils.equals("fx", this?.stock?.market)) {
        this?.market_status_info?.time
            ?: 0L
    } else {
        this?.quote_data?.time
            ?: 0L
    }
    return DateUtils2.formatTime17(time, R.string.format_MM_DD_HH_MM_SS)
}

/**
 * Requires stock info, type1 other than 6, and excludes low ADRs, grey quotes, plates and US
 * options; a null quote or stock gives false.
 */
fun QuoteInfo?.getShowCashFlow(): Boolean {
    return this?.stock?.run {
        this.info != null
                && this.type1 != 6
                && this.isLowAdr.not()
                && this@getShowCashFlow.isGrey.not()
                && this.isPlate.not()
                && this.isUSStockOpt.not()
    } == true
}

fun Stock?.getShowDeepGuide(): Boolean = false

fun QuoteInfo?.getShowPlaceConstituent(): Boolean = this?.stock?.run { this.isPlate } == true

/**
 * Only US stocks that are not index, grey, sector or low ADR support all trading sessions.
 */
fun Stock?.getSupportAllSession(): Boolean =
    this?.run { this.isUSStock && !this.isIndexStock && !this.isGrey_flag && !this.isSector && !this.isLowAdr } == true

/**
 * Maps "sz" to "SGT", "sh" to "HGT" and "usoption" to "US"; every other value is simply
 * uppercased, e.g. "hk" gives "HK".
 */
fun String.getToExchangeType(): String {
    return when (this) {
        "sz" -> "SGT"
        "sh" -> "HGT"
        "usoption" -> "US"
        else -> this.uppercase(Locale.getDefault())
    }
}

val QuoteInfo?.isAH: Boolean
    get() {

        // Only the AH link's market is checked; it must be HK or an A-share market for the quote
        // to count as AH.
        val securityIdInfo: SecuID? = this?.stock?.stockInfo?.ah_stock

        var isAHStock =
            securityIdInfo != null && (Stock.isHKStock(securityIdInfo.market) || Stock.isHSStock(securityIdInfo.market))

        return isAHStock
    }

fun AHStockData?.getNowPriceText(): String =
    this?.run { CommonUtils.formatOrDash(price_base, now) } ?: VALUE_NONE

fun AHStockData?.getNowPriceColor(): Int =
    StockUtils.getPriceColorForApp(this?.change ?: 0.0)

fun AHStockData?.getChangePriceText() =
    this?.run { CommonUtils.formatWithSign(price_base, change) } ?: VALUE_NONE

/**
 * AH rate and premium put a space before "%", unlike the ADR/H getters above.
 */
fun AHStockData?.getRocRateText() = this?.run { CommonUtils.formatWithSign(2, roc) + " %" } ?: VALUE_NONE

fun AHStockData?.getPremiumText() = this?.run { CommonUtils.formatWithSign(2, premium) + " %" } ?: VALUE_NONE

/**
 * Standard stocks flagged for either Shanghai or Shenzhen GGT.
 */
fun Stock?.getShowGGT(): Boolean {
    return this?.run {
        this.isStandStock && (this.isSH_GGT || this.isSZ_GGT)
    } ?: false
}

/**
 * Tips show when nothing is cached or when the cached close time falls on a different day from
 * now.
 */
fun getShowStockTips(stockTemp: StockTemp?): Boolean {
    // 是否是同一天
    return if (stockTemp == null || !DateUtil.isSameDay(stockTemp.closeTime, System.currentTimeMillis())) {
        true
    } else {
        false
    }
}

fun Stock?.getShowSellingRatio() = this?.run {
    this.isStandStock && this.isHKStock
} == true

/**
 * When isAdr is false the raw code is returned; when true, a relative-market label is chosen from
 * the market, with "hs", "sh" and "sz" sharing one label and unknown markets giving "--".
 */
fun QuoteInfo?.relativeStockCode(isAdr: Boolean): String {
    val stock = this?.stock ?: return "--"
    if (!isAdr) return stock.code

    return when (stock.market) {
        "hk" -> ResUtils.getAppString(R.string.relative_hk_stock)
        "hs", "sh", "sz" -> ResUtils.getAppString(R.string.relative_hs_stock)
        "us" -> ResUtils.getAppString(R.string.relative_us_stock)
        else -> "--"
    }
}

/**
 * The `as` cast throws ClassCastException if secu_data is not a StockData. The live ADR/H data's
 * stock takes precedence over the static adrh_stock link.
 */
fun QuoteInfo?.getAdrStock(): Stock? {
    val secuData = this?.quote_data?.secu_data ?: return null
    val stockData = secuData as StockData
    return stockData.getADRH_stock_data()?.stock ?: this.stock?.stockInfo?.adrh_stock
}

/**
 * Same lookup order as getAdrStock, for the AH pair, with the same cast requirement.
 */
fun QuoteInfo?.getAhStock(): Stock? {
    val secuData = this?.quote_data?.secu_data ?: return null
    val stockData = secuData as StockData
    return stockData.getAH_stock_data()?.stock ?: this.stock?.stockInfo?.ah_stock
}

val QuoteInfo?.isFxHasReversePair: Boolean
    get() = this?.isHasReversePair ?: false

val QuoteInfo?.isGrey: Boolean
    get() = this?.stock?.isGrey_flag ?: false

/**
 * True only for market status 57; a null quote or status gives false.
 */
val QuoteInfo?.isGreyNoOpen: Boolean
    get() = this?.market_status_info?.status == 57

fun Stock?.isHKIndex(): Boolean {
    // Matches the code against exactly three index codes and ignores the market.
    return this != null && (this.code == "HSI" || this.code == "HSCEI" || this.code == "HSTECH")
}

val QuoteInfo?.isHsgt: Boolean
    get() = this?.stock?.run { this.isGGT_SZ || this.isGGT_SH } == true

val QuoteInfo?.isIndexStock: Boolean
    get() = this?.stock?.isIndexStock == true

/**
 * Either the IPO flag or trading_status 3 marks the quote as an IPO.
 */
val QuoteInfo?.isIpo: Boolean
    get() = this?.quote_data?.isIpo_flag == true || this?.quote_data?.trading_status == 3

val QuoteInfo?.isLowAdr: Boolean
    get() = this?.stock?.isLowAdr ?: false

val QuoteInfo?.isOption: Boolean
    get() = this?.stock?.type1 == 5

// 创业板/科创板在非交易时段
val QuoteInfo?.isPostTime: Boolean
    get() {
        val isGemOrStm = this?.stock?.run { this.isGemStock || this.isStmStock }
        // Status 7 and above, or below 2, count as closed; a null status leaves isClosed null and
        // the result false.
        val isClosed = this?.market_status_info?.status?.let { it >= 7 || it < 2 }
        return isGemOrStm == true && isClosed == true
    }

val QuoteInfo?.isUS: Boolean
    get() = this?.stock?.isUSStock == true

fun Stock?.isUsLv2(level: Int): Boolean {
    return level >= 2 && isDeepShowing(this)
}

val QuoteInfo?.isUsOption: Boolean
    get() = this?.stock?.isUSStockOpt ?: false
