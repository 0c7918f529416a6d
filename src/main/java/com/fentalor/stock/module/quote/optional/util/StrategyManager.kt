/*
 * Keeps one shared strategy subscription request, restores it from shared preferences on first use
 * and sends it to the server on demand. Callers add strategy ids with addStrategyId, persist them
 * with saveInBackground and send them with subscribeBatch. user_auth is stamped at construction
 * and again each time refreshUserAuth is called. The request is never cleared here, so each send
 * repeats every id added so far.
 */
package com.fentalor.stock.module.quote.optional.util

import android.annotation.SuppressLint
import com.fentalor.stock.module.quote.api.HotStockLoader
import com.fentalor.stock.module.quote.api.request.BatchSubscribeReq
import com.fentalor.stock.module.quote.api.response.BatchSubscribeResp
import com.yx.basic.common.SingleManager
import com.yx.basic.common.UserInfo
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.CheckUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.SharedPrefsHolder

class StrategyManager private constructor() {

    /**
     * The same key is read in init and written by saveInBackground.
     */
    private val storageKey = "strategy_key"
    private var subscribeRequest: BatchSubscribeReq?

    private val openedStatus = 2
    /**
     * user_auth codes: 0 means not logged in, 1 means logged in without an opened account, and 2
     * means the account is opened.
     */
    private val unopenedStatus = 1
    private var notLoginStatus = 0

    companion object {
        /**
         * Created on first access under a lock, which also triggers the preferences read in init.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StrategyManager()
        }
    }

    init {
        // A missing entry parses to null and malformed JSON throws. Both cases fall back to an
        // empty request below.
        subscribeRequest = try {
            SingleManager.getGson().fromJson(
                SharedPrefsHolder.getPrefs().getString(
                    storageKey, null
                ),
                BatchSubscribeReq::class.java
            )
        } catch (e: Exception) {
            null
        }
        if (subscribeRequest == null) {
            subscribeRequest = BatchSubscribeReq()
        }

        refreshUserAuth()
    }

    // Not logged in, logged in without an opened account, or account opened
    private fun resolveUserStatus(userInfo: UserInfo): Int {
        // For example, a user who is logged in with no opened account gives 1.
        return if (!userInfo.isLogin) notLoginStatus
        else if (SingleManager.getUserInfo().isOpenedAccount) openedStatus
        else unopenedStatus
    }

    @SuppressLint("CheckResult")
    fun subscribeBatch() {
        // Nothing is sent when the id list is null or empty.
        if (CheckUtils.isCollectionNotEmpty(subscribeRequest?.ids)) {
            val observable = HotStockLoader()
                .batchSubscribe(subscribeRequest)

            observable.subscribe(
                { response: BaseResponse<BatchSubscribeResp> ->
                    AppLog.logDebug("", SingleManager.getGson().toJson(response))
                    // The flag is set only on success. Errors are just logged.
                    SharedPrefsHolder.getPrefs().putBoolean("have_select_strategy", true)
                },
                {
                    AppLog.logError("StrategyManager", it.message)
                }
            )
        }
    }

    fun refreshUserAuth() {
        // Computed from login state at call time, so later login or account changes need another
        // call.
        subscribeRequest?.user_auth = resolveUserStatus(SingleManager.getUserInfo())
    }

    fun addStrategyId(strategyId: String, intention: Int) {
        // Non-numeric ids are dropped: "12" adds id 12, while "abc" adds nothing. Duplicates are
        // not checked, and nothing is added if the id list is null.
        if (CommonUtils.isInteger(strategyId)) {
            subscribeRequest?.ids?.add(BatchSubscribeReq.IdsBean(strategyId.toInt(), intention))
        }
    }

    fun saveInBackground() {
        SingleManager.getThreadPool().execute {

            // Serialises the whole request, user_auth included, on a pool thread so the caller
            // doesn't wait on the write.
            SharedPrefsHolder.getPrefs().putString(storageKey, SingleManager.getGson().toJson(subscribeRequest))
        }
    }

}
