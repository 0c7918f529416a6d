/*
 * Derives per-holding and portfolio figures from quotes and exchange rates, writing them back onto
 * the response objects as doubles or plain-string decimals. For each holding, fillHoldInfoValues
 * sets price, market value, previous value and holding P&L, and computeTodayProfit then reads
 * those fields. computeTotalAsset sums each enabled card's holdings and sets the account total.
 * computeAssetPercent reads that total and the card market values, so it must run afterwards.
 * computeAccountTotals does a simpler sum for the multi-account response.
 */
package com.fentalor.stock.module.trade.summary

import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.trade.api.response.AccountAssetsResponse
import com.fentalor.stock.module.trade.api.response.AssetsResponse
import com.fentalor.stock.module.trade.api.response.HoldInfo
import com.fentalor.stock.module.trade.helper.*
import com.fentalor.stock.utils.MarketUtils
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import java.math.BigDecimal
import java.math.RoundingMode

// 计算总资产
fun AssetsResponse.computeTotalAsset(currency: String) {
    // Accumulates converted market values and shadows the totalData property, which is reached
    // below only as this.totalData.
    var totalData = BigDecimal.ZERO
    // Cards whose appCardType the feature strategy disables keep their earlier totals and add
    // nothing to the account total.
    this.holdAssetRespVOS
        ?.filter { SingleManager.getFeatureStrategy().isEnabled(it.appCardType) }
        ?.forEach {
            // The per-card sums use each holding's own values, while totalData takes the converted
            // amount: a holding worth 100 whose market currency converts at 7.8 adds 100 to the
            // card but 780 to the total.
            var holdTotal = BigDecimal.ZERO
            var marMarketValue = BigDecimal.ZERO
            var todayProfitLocal = BigDecimal.ZERO
            it.holdInfos?.forEach { h ->
                val marketValue = BigDecimal.valueOf(h.marketValue ?: 0.0)
                marketValue.let {
                    marMarketValue = marMarketValue.add(it)
                }
                holdTotal =
                    holdTotal.add(BigDecimal.valueOf(h.holdingBalanceExchangeLocal ?: 0.0))
                val currencyFrom =
                    AssetsResponse.getExchangeRate(
                        MarketUtils.currencyOf(h.market),
                        currency,
                    )

                totalData = totalData.add(marketValue.multiply(BigDecimal.valueOf(currencyFrom)))
                todayProfitLocal = todayProfitLocal.add(
                    BigDecimal.valueOf(
                        h.todayProfitLocal
                            ?: 0.0,
                    ),
                )
            }
            it.totalHoldingBalance = holdTotal.toPlainString()
            it.marketValue = marMarketValue.toPlainString()
            // findAssetSummary takes the first card of this type, so when that is this card it
            // adds the market value written just above to its cash.
            it.asset =
                findAssetSummary(it.appCardType)
            it.totalTodayProfitLocal = todayProfitLocal.toPlainString()
        }

    // Cash is added without any rate, e.g. 780 plus "50" gives "830"; a null totalData means zero
    // cash and nowhere to store the result.
    val cashBalance = this.totalData?.cashBalance ?: "0.0"
    val totalAsset = totalData.add(BigDecimal(cashBalance))
    this.totalData?.totalAssetLocal = totalAsset.toPlainString()
}

/**
 * The price, value and P&L blocks write only when their inputs are non-null and non-zero,
 * otherwise leaving earlier values; hk holdings in another currency convert to HKD, and usoption
 * amounts scale by the contract multiplier.
 */
fun HoldInfo.fillHoldInfoValues(quoteInfo: QuoteInfo) {
    // 港股非港币持仓换算为港币
    val currencyFrom =
        if ("hk".equals(this.market, true) && !"HKD".equals(this.currency, true)) {
            BigDecimal.valueOf(AssetsResponse.getExchangeRate(this.currency, "HKD"))
        } else {
            BigDecimal.ONE
        }
    // 期权合约乘数
    val multiplier =
        if ("usoption".equals(this.market, true)) {
            BigDecimal(this.multiplier ?: "1.0")
        } else {
            BigDecimal.ONE
        }

    if (quoteInfo.stock.name.isNullOrEmpty().not()) {
        this.symbolName = StockMarketUtils.getStockNameText(quoteInfo)
    }
    // 最新价格
    if (!isNullOrZero(getNowPrice(quoteInfo))) {
        // Without a usable quote price the existing latestPrice is kept and still feeds the blocks
        // below.
        val currentPrice = BigDecimal(getNowPrice(quoteInfo) ?: 0.0)
        this.latestPrice = currentPrice.toDouble()
    }

    // 股票市值
    if (!isNullOrZero(this.latestPrice) && this.currentAmount != null) {
        // E.g. 2.5 × 100 × multiplier 100 × rate 1 = 25000.
        val marketValue = BigDecimal.valueOf(this.latestPrice!!).multiply(BigDecimal.valueOf(this.currentAmount!!))
            .multiply(currencyFrom)
            .multiply(multiplier)
        this.marketValue = marketValue.toDouble()
        this.absMarketValueLocal = Math.abs(this.marketValue ?: 0.0)
    }

    // 昨日市值
    if (!isNullOrZero(this.preAmount)) {
        // For us holdings in the simple pre-market session a non-zero current price serves as the
        // previous close; otherwise the previous close is used, and if it is null or zero
        // preMarketValueLocal is left unchanged.
        val preClose =
            if ("us".equals(this.market, true)) {
                if (quoteInfo.isSimplePreHours &&
                    !isNullOrZero(
                        getNowPrice(
                            quoteInfo,
                        ),
                    )
                ) {
                    getNowPrice(quoteInfo)
                } else {
                    if (!isNullOrZero(getPrevClose(quoteInfo))) {
                        getPrevClose(quoteInfo)
                    } else {
                        null
                    }
                }
            } else {
                if (!isNullOrZero(getPrevClose(quoteInfo))) {
                    getPrevClose(quoteInfo)
                } else {
                    null
                }
            }
        preClose?.let {
            val preMarketValue =
                BigDecimal.valueOf(it)
                    .multiply(
                        BigDecimal.valueOf(
                            this.preAmount
                                ?: 0.0,
                        ),
                    )
                    .multiply(currencyFrom)
                    .multiply(multiplier)
            this.preMarketValueLocal = preMarketValue.toDouble()
        }
    }

    // 持有盈亏
    if (!isNullOrZero(this.latestPrice) && this.currentAmount != null && this.costPrice != null) {
        // Stays in the holding's currency, e.g. (12 − 10) × 50 × 1 = 100; only the Local copy
        // applies currencyFrom.
        val holdingBalance =
            BigDecimal.valueOf(this.latestPrice!!).subtract(
                BigDecimal.valueOf(
                    this.costPrice!!,
                ),
            )
                .multiply(
                    BigDecimal.valueOf(
                        this.currentAmount!!,
                    ),
                )
                .multiply(multiplier)

        this.holdingBalance = holdingBalance.toDouble()
        // 持有盈亏本地货币
        val holdingBalanceExchange =
            BigDecimal.valueOf(this.holdingBalance ?: 0.0)
                .multiply(currencyFrom)

        this.holdingBalanceExchangeLocal = holdingBalanceExchange.toDouble()
    }

    // 持有盈亏百分比
    if (this.holdingBalance != null && !isNullOrZero(this.currentAmount) && !isNullOrZero(this.costPrice)) {
        // Uses whatever holdingBalance holds, even one set before this call; the result is a
        // fraction, e.g. 100 / 500 = 0.20000, and null when cost, amount or total cost is zero.
        val totalCost =
            BigDecimal.valueOf(this.costPrice!!)
                .multiply(BigDecimal.valueOf(this.currentAmount!!))
                .multiply(multiplier)
        if (totalCost.compareTo(BigDecimal.ZERO) != 0) {
            val percent = BigDecimal.valueOf(this.holdingBalance!!).divide(totalCost, 5, RoundingMode.HALF_UP)
            this.holdingBalancePercent = percent.toDouble()
        } else {
            this.holdingBalancePercent = null
        }
    } else {
        this.holdingBalancePercent = null
    }
    this.quoteLevelLocal = quoteInfo.quote_level
    // 1 盘前，2 盘后，0 其他
    this.sessionTypeLocal =
        if (quoteInfo.isSimpleQuotePreHours) {
            1
        } else if (quoteInfo.isSimpleQuoteAfterHours) {
            2
        } else {
            0
        }
}

// 今日盈亏
fun HoldInfo.computeTodayProfit() {
    // Outflow minus inflow, so money moved in today is not counted as profit.
    val pastDelta =
        BigDecimal.valueOf(this.todayDeltaOut ?: 0.0)
            .subtract(BigDecimal.valueOf(this.todayDeltaIn ?: 0.0))
    val preClose = this.preMarketValueLocal ?: (this.preMarketValue ?: 0.0)
    val todayPrice = BigDecimal.valueOf(preClose).let {
        BigDecimal.valueOf(this.marketValue ?: 0.0)
            .subtract(it)
            .let { total ->
                total.add(pastDelta)
            }
    }
    // The Var fields weight the day's change and the whole holding P&L: marketValue 1100, previous
    // 1000, inflow 50 give 50, and with todayProfitVar 1 and holdProfitVar 0 the profit is 50.
    this.todayProfitLocal = (
        todayPrice
            .multiply(
                BigDecimal.valueOf(this.todayProfitVar ?: 0.0),
            )
            .plus(
                BigDecimal.valueOf(
                    this.holdingBalance ?: 0.0,
                ).multiply(
                    BigDecimal.valueOf(
                        this.holdProfitVar ?: 0.0,
                    ),
                ),
            )
        ).toDouble()

    this.todayProfitPercentLocal = 0.0
    // Base is |previous value + inflow|: 50 × 100 / 1050 = 4.76; a zero base sets profit and
    // percent to null.
    BigDecimal.valueOf(preClose).plus(
        BigDecimal.valueOf(
            this.todayDeltaIn ?: 0.0,
        ),
    ).abs().let {
        if (it.compareTo(BigDecimal.ZERO) != 0) {
            this.todayProfitPercentLocal =
                BigDecimal.valueOf(
                    this.todayProfitLocal ?: 0.0,
                ).multiply(BigDecimal.valueOf(100))
                    .divide(it, 2, RoundingMode.HALF_UP).toDouble()
        } else {
            this.todayProfitLocal = null
            this.todayProfitPercentLocal = null
        }
    }
}

// 计算账户总值(多个)
fun AccountAssetsResponse.computeAccountTotals() {
    // Sums without exchange rates or the feature filter, using unconverted holdingBalance; market
    // and asset totals gather the same values before cash is added.
    var holdTotal = BigDecimal.ZERO

    var marketTotal = BigDecimal.ZERO

    var totalAssetLocal = BigDecimal.ZERO

    var totalTodayProfitLocal = BigDecimal.ZERO

    this.holdInfos?.forEach {
        marketTotal = marketTotal.add(BigDecimal.valueOf(it.marketValue ?: 0.0))

        holdTotal = holdTotal.add(BigDecimal.valueOf(it.holdingBalance ?: 0.0))

        totalAssetLocal = totalAssetLocal.add(BigDecimal.valueOf(it.marketValue ?: 0.0))

        totalTodayProfitLocal = totalTodayProfitLocal.add(
            BigDecimal.valueOf(
                it.todayProfitLocal
                    ?: 0.0,
            ),
        )
    }
    this.totalHoldingBalance = holdTotal.toPlainString()
    this.marketValue = marketTotal.toPlainString()
    this.totalAssetLocal = totalAssetLocal.add(
        BigDecimal.valueOf(
            this.cashBalance?.toDouble()
                ?: 0.0,
        ),
    ).toPlainString()

    this.totalTodayProfitLocal = totalTodayProfitLocal.toPlainString()
}

/**
 * Cash plus market value of the first card of this type; with no match the result is "0.0".
 */
private fun AssetsResponse.findAssetSummary(
    appCardType: Int,
): String {
    return this.holdAssetRespVOS?.find {
        it.appCardType == appCardType
    }.let {
        BigDecimal(it?.cashBalance ?: "0.0").add(
            BigDecimal(it?.marketValue ?: "0"),
        ).toPlainString()
    }
}

/**
 * Maps HKD, USD and CNY to card types 30, 10 and 40 and returns only that card's market value; any
 * other currency or no card gives zero.
 */
private fun AssetsResponse.findAssetValueByCurrency(
    currency: String?,
):
    BigDecimal {
    return this.holdAssetRespVOS?.firstOrNull {
        if ("HKD".equals(currency, ignoreCase = true)) {
            it.appCardType == 30
        } else if ("USD".equals(currency, ignoreCase = true)) {
            it.appCardType == 10
        } else if ("CNY".equals(currency, ignoreCase = true)) {
            it.appCardType == 40
        } else {
            false
        }
    }?.let {
        BigDecimal(it.marketValue ?: "0.0")
    } ?: BigDecimal.ZERO
}

// 计算总资产百分比
fun AssetsResponse.computeAssetPercent(
    currency: String,
) {
    // A zero account total resets nothing, so items keep their earlier amounts and percents.
    val totalAsset = BigDecimal(this.totalData?.totalAssetLocal ?: "0.0")
    if (totalAsset.compareTo(BigDecimal.ZERO) != 0) {
        val hundred = BigDecimal("100")
        this.assetKindDetailList?.forEach {
            // Unknown kinds, or kind 3 with no matching card, end at "0.0" and 0%.
            it.assetLocal = "0.0"
            it.assetPercentLocal = 0
            val currencyFrom =
                BigDecimal.valueOf(
                    AssetsResponse.getExchangeRate(
                        it.currency,
                        currency,
                    ),
                )
            // Shows originValue but takes the percent from exchangeValue, which currencyFrom does
            // not scale.
            if (it.assetKind == 1) {
                it.assetLocal = it.originValue
                val marketValueTotal = BigDecimal(it.exchangeValue ?: "0.0")
                if (marketValueTotal.compareTo(BigDecimal.ZERO) != 0) {
                    // Whole-number HALF_UP, e.g. 780 × 100 / 2600 = 30, so items need not sum to
                    // 100.
                    val percent = marketValueTotal.multiply(hundred).divide(totalAsset, 0, RoundingMode.HALF_UP)
                    it.assetPercentLocal = percent.toInt()
                }
            } else if (it.assetKind == 2) {
                it.assetLocal =
                    findAssetValueByCurrency(it.currency).toPlainString()

                val total = BigDecimal(it.assetLocal ?: "0.0").multiply(currencyFrom)
                if (total.compareTo(BigDecimal.ZERO) != 0) {
                    val percent = total.multiply(hundred).divide(totalAsset, 0, RoundingMode.HALF_UP)
                    it.assetPercentLocal = percent.toInt()
                }
            } else if (it.assetKind == 3) {
                // Applies only to USD items and card type 11, counting cash plus market value,
                // unlike kind 2.
                this.holdAssetRespVOS?.firstOrNull { asset ->
                    "USD".equals(
                        it.currency,
                        true,
                    ) && asset.appCardType == 11
                }
                    ?.let { item ->
                        val asset =
                            (BigDecimal(item.cashBalance ?: "0.0")).add(BigDecimal(item.marketValue ?: "0.0"))

                        it.assetLocal = asset.toPlainString()
                        val itTotal =
                            BigDecimal(it.assetLocal ?: "0.0").multiply(currencyFrom)
                        if (itTotal.compareTo(BigDecimal.ZERO) != 0) {
                            val itPercent =
                                itTotal.multiply(hundred).divide(totalAsset, 0, RoundingMode.HALF_UP)
                            it.assetPercentLocal = itPercent.toInt()
                        }
                    }
            }
        }
    }
}
