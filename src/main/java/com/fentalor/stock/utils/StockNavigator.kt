/*
 * Gates navigation to a stock's detail screen or landscape quote screen on the user's quote
 * permissions, which are read from SingleManager's user info. Both public entry points check the
 * clicked index first. They then test, in order, for a US option with option permission below 2,
 * then for a US index without index permission, and otherwise open the screen with a list of stock
 * ids. The blocked cases show a dialog instead. The confirm button of the index dialog walks the
 * user through login, account opening or the quote statement, and onSuccess gets true only on a
 * confirmed statement or a confirmed re-permission dialog.
 */
package com.fentalor.stock.utils

import android.app.Activity
import com.fentalor.stock.R
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.isUsIndexStock
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils.isUsOptionPermissionLow
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.OptionRightDialogs
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CheckUtils
import com.yx.quote.domainmodel.model.Stock

/**
 * 股票导航工具类，提供跳转至股票详细页/横屏行情页的统一入口。
 */
object StockNavigator {

    /**
     * 打开股票详细页面。
     *
     * 如果股票是美股期权且用户没有期权行情权限，则弹出权限提示；
     * 如果股票是美股指数且缺少行情权限，则弹出开户/行情声明提示；
     * 如果股票不是期权且用户没有期权行情权限，则过滤掉列表中的期权后跳转；
     * 否则按列表顺序跳转，定位到指定索引的股票。
     *
     * @param activity     上下文
     * @param list         股票列表（有序），用于左右滑动切换
     * @param clickIndex   用户点击的股票在列表中的索引
     * @param onSuccess    回调，重新获取权限或声明完成时传入 `true`
     */
    @JvmStatic
    fun openStockDetail(activity: Activity, list: List<Stock>, clickIndex: Int, onSuccess: ((Boolean) -> Unit)?) {
        // Returns without doing anything on an empty list or an out-of-range index, so
        // list[clickIndex] below cannot throw.
        if (!CheckUtils.isCollectionNotEmpty(list) || clickIndex < 0 || clickIndex >= list.size) return
        val stock = list[clickIndex]
        // Whether the quote statement is confirmed. It gates the option branch and decides the
        // index dialog's text and confirm action.
        val isOpenUSO = SingleManager.getUserInfo().isConfirmQuoteStatement
        // 美股期权：检查权限
        if (stock.isUSStockOpt() && SingleManager.getUserInfo().getUSOQuotePermission() < 2 && isOpenUSO) {
            // With a callback, checkUsQuotePermission may show its re-permission dialog and return
            // true. Otherwise, or when it returns false, the generic option-rights dialog is
            // shown.
            if (onSuccess != null && checkUsQuotePermission(activity, onSuccess)) return
            OptionRightDialogs.showOptionRightDialog(activity)
            return
        }
        if (stock.isUsIndexStock() && (SingleManager.getUserInfo().getHighestUSIndexQuotePermission() != 2 || !isOpenUSO)) {
            val isOpenedAccount = SingleManager.getUserInfo().isOpenedAccount
            var title = ResUtils.getAppString(R.string.no_market_permission)
            // An opened account with a confirmed statement gives an empty desc and confirm. An
            // opened account without it asks for the quote declaration. No account asks the user
            // to open one.
            var desc = if (isOpenedAccount) if (isOpenUSO) "" else ResUtils.getAppString(
                R.string.quote_declare_tips
            ) else ResUtils.getAppString(R.string.us_index_quote_open_account_tip)
            var confirm = if (isOpenedAccount) if (isOpenUSO) "" else ResUtils.getAppString(R.string.quote_declare) else ResUtils.getAppString(
                R.string.open_account
            )
            // The confirm action reads login and account state again when tapped; only isOpenUSO
            // is the value captured here.
            DialogHelper.showConfirmDialogFull(
                activity,
                title, desc, confirm, { requireLoginAndAccount(activity, isOpenUSO, onSuccess) },
                ResUtils.getAppString(R.string.cancel), null, true
            )
            return
        }
        if (!stock.isUSStockOpt() && SingleManager.getUserInfo().getUSOQuotePermission() < 2) {
            // Without option permission, option stocks are dropped so that swiping never lands on
            // one, and the index is found again by id. For [A, OPT, B] with B clicked at 2, the
            // screen gets [A, B] at 1.
            val filterStockIds = list.filterMap(
                { t -> !t.isUSStockOpt() }) { stock -> stock.id }
            val index = filterStockIds.indexOf(stock.id)
            StockDetailActivity.startActivity(activity, filterStockIds, index)
        } else {
            // Reached with the full list when option permission is at least 2. It is also reached
            // for an option stock whose statement is unconfirmed, because the option branch above
            // needs a confirmed statement.
            StockDetailActivity.startActivity(activity,
                list.map { stock -> stock.id },
                clickIndex
            )
        }
    }

    /**
     * Sends the user to the next missing step: login first, then account opening through the
     * native router, then the quote statement. When the statement is already confirmed, nothing
     * happens.
     */
    private fun requireLoginAndAccount(
        context: Activity,
        isOpenUSO: Boolean,
        onSuccess: ((Boolean) -> Unit)?
    ) {
        if (!SingleManager.getUserInfo().isLogin) LoginActivity.startLogin(context) else if (!SingleManager.getUserInfo().isOpenedAccount) {
            GotoNativeHelper.handleUrl(
                context,
                "fentaLor-goto://main_trade"
            )
        } else {
            if (!isOpenUSO) {
                // onSuccess fires only on RESULT_OK from the statement screen; a cancelled screen
                // leaves the caller unnotified.
                UsQuoteStatementActivity.start(context) { activity, requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && onSuccess != null) {
                        onSuccess(true)
                    }
                }
            }
        }
    }

    /**
     * Same sequence as requireLoginAndAccount, used by openStockQuoteLandscape.
     */
    private fun requireLoginAndAccountCopy(
        context: Activity,
        isOpenUSO: Boolean,
        onSuccess: ((Boolean) -> Unit)?
    ) {
        if (!SingleManager.getUserInfo().isLogin) LoginActivity.startLogin(context) else if (!SingleManager.getUserInfo().isOpenedAccount) {
            GotoNativeHelper.handleUrl(
                context,
                "fentaLor-goto://main_trade"
            )
        } else {
            if (!isOpenUSO) {
                UsQuoteStatementActivity.start(context) { activity, requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && onSuccess != null) {
                        onSuccess(true)
                    }
                }
            }
        }
    }

    /**
     * Returns true when it has shown the re-permission dialog, which tells the caller not to show
     * its own. Returns false when isUsOptionPermissionLow is false or the statement is
     * unconfirmed.
     */
    @JvmStatic
    fun checkUsQuotePermission(
        activity: Activity,
        onSuccess: ((Boolean) -> Unit)?
    ): Boolean {
        val isOpenUSO = SingleManager.getUserInfo().isConfirmQuoteStatement
        if (isUsOptionPermissionLow() && isOpenUSO) {
            DialogHelper.showConfirmDialogFull(
                activity,
                ResUtils.getAppString(R.string.tips_title),
                ResUtils.getAppString(R.string.permission_out_uso_tips),
                ResUtils.getAppString(R.string.get_permission_again),
                {
                    // Confirming passes true to the caller's callback; the cancel action is an
                    // empty lambda.
                    if (onSuccess != null){
                        onSuccess(true)
                    }
                },
                ResUtils.getAppString(R.string.cancel),
                {},
                false
            )
            return true
        }
        return false
    }

    /**
     * 打开横屏行情页面。
     *
     * 如果股票是美股期权且用户没有期权行情权限，则弹出权限提示；
     * 如果股票是美股指数且缺少行情权限，则弹出开户/行情声明提示；
     * 如果股票不是期权且用户没有期权行情权限，则过滤掉列表中的期权后跳转；
     * 否则按列表顺序跳转，定位到指定索引的股票。
     *
     * @param activity     上下文
     * @param list         股票列表（有序），用于左右滑动切换
     * @param clickIndex   用户点击的股票在列表中的索引
     * @param onSuccess    回调，重新获取权限或声明完成时传入 `true`
     */
    @JvmStatic
    fun openStockQuoteLandscape(
        activity: Activity,
        list: List<Stock>,
        clickIndex: Int,
        onSuccess: ((Boolean) -> Unit)?
    ) {
        if (!CheckUtils.isCollectionNotEmpty(list) || clickIndex < 0 || clickIndex >= list.size) return

        val stock = list[clickIndex]
        // openedAccount holds isConfirmQuoteStatement here, the same value as isOpenUSO in
        // openStockDetail.
        val openedAccount = SingleManager.getUserInfo().isConfirmQuoteStatement

        if (stock.isUSStockOpt() && SingleManager.getUserInfo().getUSOQuotePermission() < 2 && openedAccount) {
            if (onSuccess != null && checkUsQuotePermission(activity, onSuccess)) return
            OptionRightDialogs.showOptionRightDialog(activity)
            return
        }

        // Unlike openStockDetail, this branch tests only the index permission. With permission 2
        // and an unconfirmed statement, the landscape screen still opens.
        if (stock.isUsIndexStock()&&SingleManager.getUserInfo().highestUSIndexQuotePermission!=2) {
            val isOpenedAccount =  SingleManager.getUserInfo().isOpenedAccount
            val title = ResUtils.getAppString(R.string.no_market_permission)
            val desc = if(isOpenedAccount) if(openedAccount) "" else
                ResUtils.getAppString(R.string.quote_declare_tips)
            else ResUtils.getAppString(R.string.us_index_quote_open_account_tip)
            val confirm = if(isOpenedAccount) if(openedAccount) ""else ResUtils.getAppString(R.string.quote_declare)
            else ResUtils.getAppString(R.string.open_account)
            DialogHelper.showConfirmDialogFull(activity,title,desc,confirm,{
                requireLoginAndAccountCopy(activity, openedAccount, onSuccess)
            }, ResUtils.getAppString(R.string.cancel),null,true)
            return
        }

        if (!stock.isUSStockOpt() && SingleManager.getUserInfo().getUSOQuotePermission() < 2) {
            // Same option filtering and index lookup by id as in openStockDetail.
            val filtered = list.filterMap({ !it.isUSStockOpt() }, { it.id })
            val index = filtered.indexOf(stock.id)
            StockQuoteLandActivity.startActivity(activity, filtered, index)
            return
        }

        StockQuoteLandActivity.startActivity(activity, list.map { it.id }, clickIndex)
    }
}
