/*
 * Supplies the hk price-gap tables, which are lists of price bands each carrying a gap value, for
 * four table kinds. fetchPriceGapTable only returns the request. A response has to be passed to
 * cacheTable, which stores it as JSON, before getCachedTables can return server data. Until then
 * getCachedTables returns built-in tables. Cached values are divided by a power of ten taken from
 * priceBase on every read.
 */
package com.fentalor.stock.module.trade.spread

import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.SpreadTableResponse
import com.fentalor.stock.module.trade.bean.PriceGap
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.engine.base.BaseResponse
import io.reactivex.rxjava3.core.Observable
import kotlin.math.pow

/**
 * 价差表数据仓库
 * <p>
 * 功能描述：提供价差表的数据访问接口，包括网络请求和本地缓存管理
 * 支持4种分类：A类、B类、C类、D类
 */
class SpreadTableRepository {

    /**
     * 价差表分类枚举
     */
    enum class SpreadTableKind(val code: Int) {
        /**
         * These codes are matched against the stc field of each table; they are not consecutive,
         * so match tables by code, not by ordinal.
         */
        A(1),
        B(3),
        C(4),
        D(5)
    }

    /**
     * 获取价差表数据（网络请求）
     * @return 港股价差表请求
     */
    fun fetchPriceGapTable(): Observable<BaseResponse<SpreadTableResponse>> {
        // The market is fixed to hk here; nothing is cached until cacheTable is called with the
        // response data.
        return TradeLoader.get().queryPriceGapTableV2("hk")
    }

    /**
     * 缓存价差表数据
     * @param data SpreadTableResponse 缓存的价差表数据
     */
    fun cacheTable(data: SpreadTableResponse) {
        // The table is stored exactly as given, unscaled; the priceBase scaling happens only when
        // it is read back.
        val json = SingleManager.getGson().toJson(data)
        SettingsCache.getSettings().putString("key_trade_price_table_v2", json)
    }

    /**
     * 获取缓存的价差表数据
     * @return List<SpreadTabe> 缓存的价差表列表，无缓存时为默认价差表
     */
    fun getCachedTables(): List<SpreadTableResponse.SpreadTabe> {
        val priceTable = SettingsCache.getSettings().getString("key_trade_price_table_v2")
        // Both a missing and an empty stored string fall back to the defaults, whose values are
        // already plain prices and are not divided by priceBase.
        if (priceTable.isNullOrEmpty()) {
            // 返回默认价差表（A类与C类共用同一档位列表）
            val defaultGaps = arrayListOf<PriceGap>().apply {
                add(PriceGap(0.01, 0.25, 0.001))
                add(PriceGap(0.25, 0.5, 0.005))
                add(PriceGap(0.5, 10.0, 0.01))
                add(PriceGap(10.0, 20.0, 0.02))
                add(PriceGap(20.0, 100.0, 0.05))
                add(PriceGap(100.0, 200.0, 0.1))
                add(PriceGap(200.0, 500.0, 0.2))
                add(PriceGap(500.0, 1000.0, 0.5))
                add(PriceGap(1000.0, 2000.0, 1.0))
                add(PriceGap(2000.0, 5000.0, 2.0))
                add(PriceGap(5000.0, 9995.0, 5.0))
            }
            return listOf(
                SpreadTableResponse.SpreadTabe().apply {
                    stc = SpreadTableKind.A.code
                    data = defaultGaps
                },
                SpreadTableResponse.SpreadTabe().apply {
                    stc = SpreadTableKind.B.code
                    data = arrayListOf<PriceGap>().apply {
                        add(PriceGap(0.5, 9999.95, 0.05))
                    }
                },
                SpreadTableResponse.SpreadTabe().apply {
                    stc = SpreadTableKind.C.code
                    data = defaultGaps
                },
                SpreadTableResponse.SpreadTabe().apply {
                    stc = SpreadTableKind.D.code
                    data = arrayListOf<PriceGap>().apply {
                        add(PriceGap(0.01, 1.0, 0.001))
                        add(PriceGap(1.0, 5.0, 0.002))
                        add(PriceGap(5.0, 10.0, 0.005))
                        add(PriceGap(10.0, 20.0, 0.01))
                        add(PriceGap(20.0, 100.0, 0.02))
                        add(PriceGap(100.0, 200.0, 0.05))
                        add(PriceGap(200.0, 500.0, 0.1))
                        add(PriceGap(500.0, 1000.0, 0.2))
                        add(PriceGap(1000.0, 2000.0, 0.5))
                        add(PriceGap(2000.0, 9999.0, 1.0))
                    }
                }
            )
        }

        // Each call parses the JSON afresh into new PriceGap objects, so the division below runs
        // once per returned object and never compounds across calls.
        val priceTableR = SingleManager.getGson().fromJson(priceTable, SpreadTableResponse::class.java)
        val temp = priceTableR.spreadTabe
        val priceBase = priceTableR.priceBase
        // Example: priceBase 3 gives pow 1000, so a stored band from 250 to 500 with value 5
        // becomes 0.25 to 0.5 with value 0.005; priceBase 0 leaves the values unchanged.
        val pow = 10.0.pow(priceBase.toDouble())
        for (list in temp) {
            val data = list.data
            for (gap in data) {
                gap.from = gap.from / pow
                gap.to = gap.to / pow
                gap.value = gap.value / pow
            }
        }
        return temp
    }
}
