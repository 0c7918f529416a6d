/*
 * Holds one page of condition orders from a trade API and lets each order build its own cancel
 * callback. A screen can store the lambda from buildCancelMarketAction in cancelMarketAction and
 * call it with a flag. The lambda then cancels the order by orderId through OrderCancelHelper,
 * either straight away or after a confirmation dialog, and passes refreshAction on so the caller
 * can reload.
 */
package com.fentalor.stock.module.trade.api.response

import android.app.Activity
import androidx.annotation.Keep
import com.fentalor.stock.module.trade.helper.OrderCancelHelper
import com.fentalor.stock.module.trade.helper.TradeDialogs
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.SingleManager

@Keep
data class ConditionOrderResponse(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val pages: Int,
    val nowDate: String,
    val list: List<ConditionOrderBean>?
) {
    @Keep
    data class ConditionOrderBean(
        val accountCode: String,
        val cancelFlag: Int,
        val conditionPrice: Double,
        val conditionType: String,
        val conditionTypeDesc: String,
        val conditionValueType: Int,
        val createTime: String,
        val currency: String,
        val entrustAmount: Double,
        val entrustPrice: Double,
        val entrustProp: String,
        val entrustPropName: String,
        val entrustQty: Long,
        val entrustSide: String,
        val finalStateFlag: String,
        var market: String,
        val modifyFlag: Int,
        val orderExpiryDate: String,
        val orderId: String,
        val orderValidity: String,
        val statusName: String,
        val symbol: String,
        val symbolName: String,
        val stopPrice: Double?,
        val triggerTime: String,
        val updateTime: String,
        var cancelMarketAction: ((Boolean) -> Unit)? = null
    ) {
        /**
         * The returned lambda captures this order's orderId, and allOrder is never read.
         */
        fun buildCancelMarketAction(
            activity: Activity?,
            allOrder: List<ConditionOrderBean>,
            refreshAction: () -> Unit
        ): (Boolean) -> Unit {
            return { isMarket ->
                val uniqueRequestId = SingleManager.getSnowflakeIdTools().nextId()
                // Only the false branch does anything, so calling the lambda with true does
                // nothing.
                if (!isMarket) {
                    // The stored TradeDialogs double-check setting decides whether the user must
                    // confirm first.
                    if (!TradeDialogs.isCancelDoubleCheck()) {
                        OrderCancelHelper.cancelConditionOrder4(
                            activity!!, uniqueRequestId, orderId, refreshAction
                        )
                    } else {
                        DialogHelper.showCancelOrderWithCheck(activity) {
                            // The dialog's flag is stored negated, so true turns off later
                            // confirmations. Each call makes one request id, which both branches
                            // use.
                            TradeDialogs.setCancelDoubleCheck(!it)
                            OrderCancelHelper.cancelConditionOrder4(
                                activity!!, uniqueRequestId, orderId, refreshAction
                            )
                        }
                    }
                }
            }
        }

        /** 检查是否为双向条件单 */
        fun isTwoWayCondition(): Boolean =
            this.conditionType == "33" ||
                this.conditionType == "43"
    }
}
