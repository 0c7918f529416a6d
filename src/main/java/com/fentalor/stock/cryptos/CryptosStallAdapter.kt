/*
 * Order-book rows for the landscape crypto view: FiveStallAdapter with its own row layout, the
 * same foreground colour behind bids and asks, and each level's size formatted by
 * ChartUtils.reBuildNum with priceBase ("--" for a missing level).
 */
package com.fentalor.stock.cryptos

import android.content.Context
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.module.quote.view.chart.ChartUtils

class CryptosStallAdapter(context: Context) : FiveStallAdapter(context) {
    override fun processStallCount(bean: BaseTickLayout.FiveStallBean?, priceBase: Int): String {
        return if (bean != null) ChartUtils.reBuildNum(priceBase, bean.size) else "--"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_tick_cryptos_land
    }

    override fun getBidBackgroundColor(): Int {
        return ResUtils.getAppColor(R.color.colorForeground)
    }

    override fun getAskBackgroundColor(): Int {
        return ResUtils.getAppColor(R.color.colorForeground)
    }
}
