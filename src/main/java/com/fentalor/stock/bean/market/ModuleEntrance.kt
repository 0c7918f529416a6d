/*
 * Groups entrance pages with a page index into one market tab item.
 */
package com.fentalor.stock.bean.market

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ModuleEntrance(
    var entrancePageList: List<ModuleEntrancePage>,
    var pageIndex: Int,
) : MarketTabItem()
