package com.fentalor.stock.module.quote.stockquote.views

import android.app.Activity
import android.view.View
import com.fentalor.stock.module.quote.stockquote.ChipDetailActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.Stock

/**
 * The clicks of view_stock_chip: the title opens the chip detail of the bound stock, the guide's
 * button opens the quote upgrade page, or the login when no one is logged in.
 */
class ChipHandlers {
    private var stock: Stock? = null

    fun bindStock(stock: Stock) {
        this.stock = stock
    }

    fun onDetailClick(view: View) {
        ChipDetailActivity.start(view.context, stock)
    }

    fun onUpgradeClick(view: View) {
        if (SingleManager.getUserInfo().isLogin) {
            StockUtils.openMarketQuotes(view.context as Activity)
        } else {
            LoginActivity.startLogin(view.context)
        }
    }
}
