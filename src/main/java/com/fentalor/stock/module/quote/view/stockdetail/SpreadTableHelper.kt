/*
 * Keeps price tick-size tables in a singleton and moves prices by one tick. loadSpreadTables
 * fetches the tables through a lazily created repository, caches them there, stores them and
 * scales every band by 10^priceBase. getTickSizes falls back to the repository's cached tables
 * when none are stored. It then picks a table by the stock's stc code and returns the step below
 * and the step above the price. ceilToStep and floorToStep work on fixed-point longs with four
 * decimals.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import com.fentalor.stock.module.trade.api.response.SpreadTableResponse
import com.fentalor.stock.module.trade.spread.SpreadTableRepository
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import kotlin.collections.first
import java.math.BigDecimal
import kotlin.math.pow

object SpreadTableHelper {

    /**
     * The repository is created on first use and shared by both getTradeManager and
     * loadSpreadTables.
     */
    private val tradeManagerLazy = lazy {
        SpreadTableRepository()
    }

    fun getTradeManager(): SpreadTableRepository {
        return tradeManagerLazy.value
    }

    /**
     * Null until loadSpreadTables stores a result or getTickSizes copies the repository cache.
     */
    private var spreadTables: List<SpreadTableResponse.SpreadTabe>? = null

    @JvmStatic
    fun loadSpreadTables() {
        tradeManagerLazy.value.fetchPriceGapTable()
            .filter { response: BaseResponse<SpreadTableResponse> -> response.isSuccess }
            .filter { baseResponse: BaseResponse<SpreadTableResponse> -> baseResponse.data != null }
            .subscribe(object : NextObserver<BaseResponse<SpreadTableResponse>?>() {
                public override fun onNext(response: BaseResponse<SpreadTableResponse>?) {
                    super.onNext(response)
                    // The filters above drop failed or data-less responses, and the elvis return
                    // only guards the nullable parameter.
                    getTradeManager().cacheTable(response?.data ?: return)
                    setSpreadTables(response.data.spreadTabe)
                    // Scaling must follow setSpreadTables because it works on the stored field and
                    // changes its entries in place.
                    scaleSpreadTables(response.data.priceBase.toDouble())
                }
            })
    }

    /**
     * Uses stock.stc when the stock info is complete; otherwise an HK stock maps to kind A's code
     * and anything else maps to 0.
     */
    private fun getMarketType(info: QuoteInfo?): Int {
        val stock: Stock? = info?.stock
        if (stock != null && stock.isInfoNoNull) {
            return stock.stc
        }
        if ("hk" == stock?.market)
            return SpreadTableRepository.SpreadTableKind.A.code;
        else
            return 0
    }

    /**
     * 向上取档位
     */
    fun ceilToStep(priceStr: String?, priceStep: Double): Double {
        // Null or empty input counts as 0, so the result is one step.
        var price = priceStr
        if (price.isNullOrEmpty()) {
            price = "0"
        }
        // The price is scaled by 10000 into a long, so digits past the fourth decimal are dropped.
        // A zero step divides by zero, and the catch returns 0.0.
        val black = BigDecimal("10000")
        return try {
            val big = BigDecimal(price)
            val divide = big
                .multiply(black).toLong()
            val bigStep = BigDecimal(priceStep.toString())
            val mod = divide % bigStep
                .multiply(BigDecimal("10000")).toLong()
            // For price 1.23 and step 0.05 the values are 12300 and 500 with mod 300, giving (24 +
            // 1) * 500 / 10000 = 1.25. A price already on a tick, such as 1.25, gets 1.30.
            if (0L != mod) {
                ((divide / bigStep
                    .multiply(black).toLong() + 1)
                        * bigStep
                    .multiply(black).toLong()) / 10000.0
            } else {
                big.add(bigStep)
                    .toDouble()
            }
        } catch (e: Exception) {
            AppLog.logException(SpreadTableHelper::class.java.simpleName, e)
            // An unparsable price is logged and gives 0.0.
            0.0
        }
    }

    /**
     * 向下取档位
     */
    fun floorToStep(priceStr: String?, priceStep: Double): Double {
        var price = priceStr
        if (price.isNullOrEmpty()) {
            price = "0"
        }
        val black = BigDecimal("10000")
        return try {
            val big = BigDecimal(price)
            val divide =
                big.multiply(black).toLong()
            val bigStep = BigDecimal(priceStep.toString())
            if (divide < bigStep.multiply(black)
                    .toLong()
            ) {   //价格低于一个档位时返回0，否则结果最小为一个档位
                return 0.0
            }
            // For price 1.23 and step 0.05 the mod is 300, giving 24 * 500 / 10000 = 1.20. A price
            // on a tick, such as 1.25, drops a full step to 1.20.
            val mod = (divide % bigStep
                .multiply(black).toLong())
            val sub =
                if (0L != mod) (divide / bigStep
                    .multiply(black).toLong()
                        * bigStep
                    .multiply(black).toLong()) / 10000.0
                else
                    big.subtract(bigStep)
                        .toDouble()
            // A price exactly one step high, such as 0.05, gives 0.0 here, which is clamped back
            // up to the step.
            if (sub < bigStep.toDouble()) {
                bigStep.toDouble()
            } else {
                sub
            }
        } catch (e: Exception) {
            AppLog.logException(SpreadTableHelper::class.java.simpleName, e)
            0.0
        }
    }

    fun setSpreadTables(spreadTables: List<SpreadTableResponse.SpreadTabe>?) {
        this.spreadTables = spreadTables
    }

    fun scaleSpreadTables(base: Double) {
        spreadTables?.let {
            // A base of 3 divides every from, to and value by 1000. Each call divides again, so it
            // must run once per loaded table set.
            val power = 10.0.pow(base)
            for (table in it) {
                table.data.forEach { gap ->
                    gap.from = gap.from / power
                    gap.to = gap.to / power
                    gap.value = gap.value / power
                }
            }
        }
    }

    /**
     * 获取档位。num:价格;market:市场
     */
    fun getTickSizes(info: QuoteInfo?, num: Double, market: String): Array<Double> {

        // The pair holds the step at or below num and the step above it. At a boundary such as 1.0
        // these differ.
        if ("us" == market) {
            return if (num == 1.0) {
                arrayOf(0.001, 0.01)
            } else if (num < 1) arrayOf(0.001, 0.001) else arrayOf(0.01, 0.01)
        }
        if ("usoption" == market) {
            return if (num == 3.00) {
                arrayOf(0.01, 0.05)
            } else if (num < 3) {
                arrayOf(0.01, 0.01)
            } else arrayOf(0.05, 0.05)
        }

        // The cached tables bypass the scaling done in loadSpreadTables.
        if (spreadTables.isNullOrEmpty()) {
            spreadTables = getTradeManager().getCachedTables()
        }

        val marketType = getMarketType(info)
        val sprTable = spreadTables
        if (sprTable.isNullOrEmpty()) {
            return arrayOf(0.001, 0.001)
        }

        for (spreadTable in sprTable) {
            // Only the first table whose stc matches is used. Bands are half-open [from, to).
            if (marketType == spreadTable.stc) {
                spreadTable.data.forEachIndexed { index, gap ->
                    if (num >= gap.from && num < gap.to) {
                        return arrayOf(gap.value, gap.value)// 对应档位
                    }
                    // At a band's upper bound, the step above comes from the next band, or from
                    // this band when it is the last. With bands [1,10) at 0.01 and [10,20) at
                    // 0.02, num 10 gives 0.01 and 0.02.
                    if (num == gap.to) {
                        val entry = spreadTable.data.getOrNull(index + 1)?.value ?: gap.value
                        return arrayOf(gap.value, entry)
                    }
                }
                // No band holds num. For kinds A and C, above the from of the first() entry the step
                // is 5.0. Exactly at it, 0.001 below and 5.0 above. Kinds other than A to D break
                // to the default.
                return if (marketType == SpreadTableRepository.SpreadTableKind.A.code
                    || marketType == SpreadTableRepository.SpreadTableKind.C.code
                ) {
                    if (num == spreadTable.data.first().from) {
                        arrayOf(0.001, 5.0)
                    } else if (num < spreadTable.data.first().from) {
                        arrayOf(0.001, 0.001)
                    } else {
                        arrayOf(5.0, 5.0)
                    }
                } else if (marketType == SpreadTableRepository.SpreadTableKind.B.code) {
                    arrayOf(0.05, 0.05)
                } else if (marketType == SpreadTableRepository.SpreadTableKind.D.code) {
                    if (num == spreadTable.data.first().from) {
                        arrayOf(0.001, 1.0)
                    } else if (num < spreadTable.data.first().from) {
                        arrayOf(0.001, 0.001)
                    } else {
                        arrayOf(1.0, 1.0)
                    }
                } else {
                    break
                }
            }
        }
        // Used when no table matches or the kind is not A to D.
        return arrayOf(0.001, 0.001)
    }
}
