/*
 * Reads the entry at a position of entranceItemList, returning an empty title, icon 0 or a null
 * listener when the position is out of range or the field is null.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.view.View
import com.fentalor.stock.bean.market.MarketEntrancePage
import com.fentalor.stock.utils.ResUtils

fun MarketEntrancePage.getEntranceTitle(position: Int): String {
    return entranceItemList.getOrNull(position)?.title?.let { ResUtils.getAppString(it) } ?: ""
}


fun MarketEntrancePage.getEntranceCode(position: Int): Int {
    return entranceItemList.getOrNull(position)?.icon ?: 0
}

fun MarketEntrancePage.getEntranceClickListener(position: Int): View.OnClickListener? {
   return  entranceItemList.getOrNull(position)?.clickListener
}
