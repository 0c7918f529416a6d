/*
 * Groups the labelled grid cells shown on the assets page, each created once at construction with
 * its title already set. The getters hand back the same instances every time, so any caller that
 * sets values on a cell changes what every other caller sees. Only the max buy power cell has an
 * icon wired to an action, and that action is a help dialog.
 */
package com.fentalor.stock.module.trade.hold.model

import android.content.Context
import android.view.Gravity
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.hold.view.GridItem
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.base.BaseApplication

/**
 * desc   : 资产页面的 Grid items。
 */
class AssetsGridItems(private val mContext: Context, private val market: String) {

    private val INDEX_TAG = "IndexModel"

    /**
     * Built eagerly from mContext, so the context must be usable while this class is constructed.
     */
    private val desirableCashItem = GridItem(mContext).setTitle(R.string.desirable_cash)
    private val availableCashItem = GridItem(mContext).setTitle(R.string.available_cash)

    private val frozenCapitalItem = GridItem(mContext).setTitle(R.string.frozen_capital)
    private val stockMarketValueItem = GridItem(mContext).setTitle(R.string.stock_market_value)
    /**
     * The icon starts hidden, so the click listener can only fire after something makes it
     * visible.
     */
    private val maxBuyPowerItem = GridItem(mContext).setTitle(R.string.max_buy_power)
            .setIconVisibility(View.GONE).setIconClickListener { v: View -> showMaxBuyPowerDesc(v) }

    /**
     * The risk level icon is shown by default, but it has no click listener here.
     */
    private val riskLevelItem = GridItem(mContext).setTitle(R.string.risk_level)
            .setIconVisibility(View.VISIBLE)

    private val debtAmountItem = GridItem(mContext).setTitle(R.string.debt_amount)

    fun getDesirableCashItem(): GridItem {
        return desirableCashItem
    }

    fun getAvailableCashItem(): GridItem {
        return availableCashItem
    }

    fun getFrozenCapitalItem(): GridItem {
        return frozenCapitalItem
    }

    fun getStockMarketValueItem(): GridItem {
        return stockMarketValueItem
    }

    fun getMaxBuyPowerItem(): GridItem {
        return maxBuyPowerItem
    }

    fun getRiskLevelItem(): GridItem {
        return riskLevelItem
    }

    val debtAmount: GridItem
        get() = debtAmountItem

    /**
     * Builds the dialog on the application's current activity instead of the anchor view's, with
     * one acknowledge button and the text centred.
     */
    private fun showMaxBuyPowerDesc(anchorView: View) {
        DialogHelper.showConfirmDialogBase(
                BaseApplication.getCurrentActivity(), null, ResUtils.getAppString(R.string.max_buy_power_desc)
                , ResUtils.getAppString(R.string.i_know), null, "", null,
            0, false, Gravity.CENTER
        )
    }
}
