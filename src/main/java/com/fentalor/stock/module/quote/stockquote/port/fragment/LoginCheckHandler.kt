/*
 * When invoked, runs only the first unmet step of a quote-access chain: login if logged out, then
 * the main trade deep link if no account is opened, then the US quote statement. After the
 * statement screen calls back, user info is refreshed, bound to the fragment's lifecycle, and the
 * no-permission view is hidden. If every check passes, nothing happens.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.utils.UserUtil
import com.yx.basic.common.SingleManager

internal class LoginCheckHandler(private val fragment: StockQuoteFragment) : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        // extendStatus 的第 2 位已置位时不再弹出美股行情声明
        val extendCheck =
            (SingleManager.getUserInfo().extendStatus and 2) == 2
        when {
            !SingleManager.getUserInfo().isLogin ->
                LoginActivity.startLogin(fragment.context)
            !SingleManager.getUserInfo().isOpenedAccount ->
                GotoNativeHelper.handleUrl(
                    fragment.context,
                    "demoapp-goto://main_trade"
                )
            !extendCheck -> UsQuoteStatementActivity.start(
                fragment.requireActivity(),
            ) { _, _, _, _ ->
                UserUtil.refreshUserInfoAggregation(
                    fragment.requireActivity(),
                    true,
                    fragment.bindToLifecycle()
                ) { fragment.hideNoPermissionView() }
            }
        }
    }
}
