/*
 * Cancels a single order, a batch of orders or a condition order, and each path handles the server
 * reply the same way. A TradeLoader call is wrapped in TipTransformer and subscribed with a
 * NetworkErrorHandler whose onNext branches on the BaseResponse. On success it shows a toast, asks
 * a TradeActivityCallback host to refresh and then runs onSuccess. On code 100058 it opens the
 * trade login dialog and, once login succeeds, calls the same method again with the same
 * arguments. Any other code shows the server message as an error toast.
 */
package com.fentalor.stock.module.trade.helper

import android.app.Activity
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.order.TradeActivityCallback
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.engine.base.BaseResponse

class OrderCancelHelper {
    
    companion object OrderCancelCompanion {
        /**
         * 撤销订单
         */
        @JvmStatic
        fun cancelOrder3(activity: Activity, trdTime: Long, orderId: String, onSuccess: () -> Unit) {
            // The branches below only run for responses that reach onNext. The response code, not
            // the transport, decides between success, re-login and error.
            TradeLoader.get().cancelOrder(orderId)
                .compose(TipTransformer(activity))
                .subscribe(object : NetworkErrorHandler<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            DialogHelper.showToastRes(R.string.revoke_success)
                            // The refresh runs only when the hosting activity implements
                            // TradeActivityCallback. It runs before onSuccess, so the caller's
                            // callback comes after the page has already been asked to reload.
                            if (activity is TradeActivityCallback) {
                                activity.refreshPage()
                            }
                            onSuccess.invoke()
                        } else if (response.getCode() == 100058) {
                            // 错误码100058：弹出交易登录框，成功后重试
                            UserUtil.showTradeLoginDialog(activity, object : UserUtil.TradeCallback {
                                override fun onSuccess() {
                                    // 登录成功，重新执行原始操作
                                    cancelOrder3(activity, trdTime, orderId, onSuccess)
                                }
                            })
                        } else {
                            // On this path onSuccess is not called and the page is not refreshed.
                            DialogHelper.showErrorToast(response.msg)
                        }
                    }
                })
        }
        
        /**
         * 批量撤销订单
         */
        @JvmStatic
        fun cancelBatchOrders(activity: Activity, trdTime: Long, orders: List<String>, onSuccess: () -> Unit) {
            // The whole list goes out in one request, so the success toast, the refresh and
            // onSuccess each happen once for the batch, not once per order. An empty list is sent
            // as it is.
            TradeLoader.get().orderBatchCancel(orders)
                .compose(TipTransformer(activity))
                .subscribe(object : NetworkErrorHandler<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            DialogHelper.showToastRes(R.string.revoke_success)
                            if (activity is TradeActivityCallback) {
                                activity.refreshPage()
                            }
                            onSuccess.invoke()
                        } else if (response.getCode() == 100058) {
                            // 错误码100058：弹出交易登录框，成功后重试
                            UserUtil.showTradeLoginDialog(activity, object : UserUtil.TradeCallback {
                                override fun onSuccess() {
                                    // 登录成功，重新执行原始操作
                                    cancelBatchOrders(activity, trdTime, orders, onSuccess)
                                }
                            })
                        } else {
                            DialogHelper.showErrorToast(response.msg)
                        }
                    }
                })
        }
        
        /**
         * 撤销条件订单
         */
        fun cancelConditionOrder4(activity: Activity, trdTime: Long, orderId: String, onSuccess: () -> Unit) {
            // This uses the condition-order cancel endpoint but otherwise follows the same
            // success, 100058 re-login and error steps as cancelOrder3.
            TradeLoader.get().cancelConditionOrder(orderId)
                .compose(TipTransformer(activity))
                .subscribe(object : NetworkErrorHandler<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            DialogHelper.showToastRes(R.string.revoke_success)
                            if (activity is TradeActivityCallback) {
                                activity.refreshPage()
                            }
                            onSuccess.invoke()
                        } else if (response.getCode() == 100058) {
                            // 错误码100058：弹出交易登录框，成功后重试
                            UserUtil.showTradeLoginDialog(activity, object : UserUtil.TradeCallback {
                                override fun onSuccess() {
                                    // 登录成功，重新执行原始操作
                                    cancelConditionOrder4(activity, trdTime, orderId, onSuccess)
                                }
                            })
                        } else {
                            DialogHelper.showErrorToast(response.msg)
                        }
                    }
                })
        }
    }
}
