/*
 * Models the assets and holdings payload: account totals, per-currency holding cards with their
 * positions and today's orders, per-kind asset breakdowns, and a rate map. The companion keeps one
 * rate table shared by the whole process, filled through setLocalExchangeRateMap and read by
 * getExchangeRate. If nothing has been stored yet, every lookup returns 1.0.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

/**
 * 资产、持仓相关数据
 */
@Keep
class AssetsResponse {
    var fundAccount: String? = null 
    var currency: String? = null 
    val holdAssetRespVOS: List<HoldAssetItem>? = null 
    var totalData: TotalData? = null 
    var exchangeRateMap: Map<String, Double>? = null 
    var assetKindDetailList: List<AssetKindDetail>? = null 

    /**
     * 本地缓存的汇率表，键为两种货币代码直接拼接，查不到时汇率按 1.0 处理
     */
    companion object {
        /**
         * Belongs to no instance, so it stays separate from any response's exchangeRateMap until a
         * caller copies one in.
         */
        private var localExchangeRateMap: Map<String, Double>? = null

        fun getLocalExchangeRateMap(): Map<String, Double>? {
            return localExchangeRateMap
        }

        fun setLocalExchangeRateMap(map: Map<String, Double>?) {
            localExchangeRateMap = map
        }

        fun getExchangeRate(fromCurrency: String?, toCurrency: String?): Double {
            val map = getLocalExchangeRateMap()
            if (map != null) {
                // The key joins the two codes with no separator, so USD to HKD looks up "USDHKD".
                // A null code appears as "null", as in "nullHKD".
                val rate = map["$fromCurrency$toCurrency"]
                if (rate != null) {
                    return rate
                }
            }
            // Reached when no table is set or the pair is missing, so the amount converts
            // unchanged.
            return 1.0
        }
    }

    /**
     * 资产项
     */
    @Keep
    class HoldAssetItem {
        val holdInfos: List<HoldInfo>? = null 

        var currency: String? = null 
        var asset: String? = null 
        var todayProfit: String? = null 
        var cashBalance: String? = null 
        var marketValue: String? = null 
        var totalHoldingBalance: String? = null 
        var appCardType: Int = 0 
        var todayOrders: List<TodayOrderListBean>? = null 
        var totalTodayProfitLocal: String? = null 
    }

    /**
     * 总数据项
     */
    @Keep
    class TotalData {
        var asset: String? = null  
        var availableBalance: String? = null  
        var cashBalance: String? = null  
        var totalAssetLocal: String? = null  
    }

    /**
     * 资产类型详情
     */
    @Keep
    class AssetKindDetail {
        var assetKind: Int = 0 
        var assetPercentLocal: Int = 0 
        var assetLocal: String? = null 
        var originValue: String? = null 
        var exchangeValue: String? = null 
        var currency: String? = null 
    }
}
