/*
 * Picks the localized sell-side label: pre-hours and after-hours quotes get their own strings, and
 * any other or null quote gets the default.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

private fun buildSellGearsText(info: QuoteInfo?): String {
  return when {
    // Pre-hours is tested first, so it wins if both checks are true.
    info?.isSimplePreHours() == true -> ResUtils.getAppString(R.string.stall_sell_gears_pre)
    info?.isSimpleAfterHours() == true -> ResUtils.getAppString(R.string.stall_sell_gears_post)
    else -> ResUtils.getAppString(R.string.sell_gears)
  }
}

fun getSellGearsText(info: QuoteInfo?): String {
  return buildSellGearsText(info)
}
