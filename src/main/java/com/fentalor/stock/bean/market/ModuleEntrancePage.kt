/*
 * Holds one page's entrance items, and is itself a market tab item.
 */
package com.fentalor.stock.bean.market

import androidx.annotation.Keep

@Keep
data class ModuleEntrancePage(
    val entranceItemList: List<ModuleEntranceItem>
) : MarketTabItem() {
}
