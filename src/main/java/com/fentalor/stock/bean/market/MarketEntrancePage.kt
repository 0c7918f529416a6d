/*
 * Groups a list of MarketEntranceItem values into one page.
 */
package com.fentalor.stock.bean.market

data class MarketEntrancePage(val entranceItemList: List<MarketEntranceItem>)
