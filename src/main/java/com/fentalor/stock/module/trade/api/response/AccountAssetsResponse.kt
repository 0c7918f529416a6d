/*
 * Balances and holdings of one market account: amounts arrive as strings and mv as a Double, and
 * every field starts null, so each read needs a null check.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

/**
 * 单个市场账户的资产与持仓
 */
@Keep
class AccountAssetsResponse {
    var holdInfos: List<HoldInfo>? = null
    var currency: String? = null
    var cashBalance: String? = null
    var availableBalance: String? = null
    var frozenBalance: String? = null
    var withdrawBalance: String? = null
    var debitBalance: String? = null
    var purchasePower: String? = null
    var marketValue: String? = null
    var totalHoldingBalance: String? = null
    var totalTodayProfitLocal: String? = null
    var totalAssetLocal: String? = null
    /**
     * The one numeric amount; the other amounts stay strings.
     */
    var mv: Double? = null
    var riskStatusName: String? = null

    /**
     * The market the caller asked for, set on the reply by TradeLoader.
     */
    var marketLocal: String? = null
}
