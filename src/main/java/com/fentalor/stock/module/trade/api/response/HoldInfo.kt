/*
 * Mutable record of one position. Every numeric field is nullable and starts null, while the
 * session type and quote level ints have defaults. The getters are worked out from market and
 * sessionTypeLocal on each read, so they follow later assignments.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep
import java.util.Locale

/**
 * 持仓
 */
@Keep
class HoldInfo {
    var symbol: String? = null
    var symbolName: String? = null
    var market: String? = null
    var todayProfitLocal: Double? = null
    var preMarketValueLocal: Double? = null
    var todayProfitPercentLocal: Double? = null
    /**
     * A value of 1 means pre-market and 2 means after-hours, as isBefore and isAfter show; the
     * default 0 is neither.
     */
    var sessionTypeLocal: Int = 0
    var todayDeltaIn: Double? = null // 当日转入
    var todayDeltaOut: Double? = null // 当日转出
    var marketValue: Double? = null
    var absMarketValueLocal: Double? = null
    var holdingBalance: Double? = null
    var holdingBalanceExchangeLocal: Double? = null
    var holdingBalancePercent: Double? = null
    var costPrice: Double? = null
    var currentAmount: Double? = null
    var enableAmount: Double? = null // 可卖
    var preAmount: Double? = null // 昨持仓
    var currency: String? = null // 币种
    var holdProfitVar: Double? = null // 持仓盈亏
    var preMarketValue: Double? = null
    var todayProfitVar: Double? = null
    var latestPrice: Double? = null
    var multiplier: String? = null

    var quoteLevelLocal: Int = 4
    /**
     * A null market reads as "hk", and a market of "US" gives "us".
     */
    val stockMarket: String
        get() = (market ?: "hk").lowercase(Locale.getDefault())

    // 当前是否为盘前
    val isBefore: Boolean
        get() = sessionTypeLocal == 1

    // 当前是否为盘后
    val isAfter: Boolean
        get() = sessionTypeLocal == 2
}
