/*
 * Shows one of two confirm dialogs about option rights, chosen by whether the current user info
 * marks the user as a financial professional. The positive button of each dialog leads somewhere
 * different. For professionals it opens the market quotes screen. For everyone else it opens a
 * titled web page built from the trade URL, with a usoption market query.
 */
package com.fentalor.stock.views

import android.app.Activity
import com.fentalor.stock.R
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager

object OptionRightDialogs {

    @JvmStatic
    fun showOptionRightDialog(activity: Activity) {
        // Read on every call, so the dialog matches the user info at that moment.
        val financialProfessional = SingleManager.getUserInfo().isFinancialProfessional
        if (financialProfessional) {
            DialogHelper.showConfirmDialogFull(activity, "",
                ResUtils.getAppString(R.string.quote_uso_upgrade_tips),
                ResUtils.getAppString(R.string.quote_get),
                { openAccountPage(activity) },
                ResUtils.getAppString(R.string.common_ok),
                { noOp() },
                false)
        } else {
            // Here the cancel button gets a null action rather than noOp.
            DialogHelper.showConfirmDialogFull(activity, "",
                ResUtils.getAppString(R.string.option_right_tip),
                ResUtils.getAppString(R.string.option_right_button),
                { openUsOptionWeb(activity) },
                ResUtils.getAppString(R.string.cancel),
                null,
                false)
        }
    }

    private fun openAccountPage(activity: Activity) {
        StockUtils.openMarketQuotes(activity)
    }

    private fun openUsOptionWeb(activity: Activity) {
        CommonWebViewActivity.openTitledUrl(
            activity,
            "",
            ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + "?market=usoption"
        )
    }

    /**
     * Empty action passed as the negative callback of the professional dialog.
     */
    private fun noOp() {

    }
}
