package com.fentalor.stock.cryptos

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

const val GRADE_FIVE = 5
const val GRADE_TEN = 10
const val GRADE_TWENTY = 20
const val GRADE_ONE = 1


/**
 * 卖出单列表的标题
 */
@Suppress("DEPRECATION")
internal fun getSellTitle(quoteInfo: QuoteInfo?): String {
    // Pre-market is checked first, so it wins if both flags are true. A null quoteInfo gives the
    // regular sell title.
    return when {
        quoteInfo?.isSimplePreHours() == true -> {
            ResUtils.getAppString(R.string.stall_sell_gears_pre)
        }
        quoteInfo?.isSimpleAfterHours() == true -> {
            ResUtils.getAppString(R.string.stall_sell_gears_post)
        }
        else -> {
            ResUtils.getAppString(R.string.sell_gears)
        }
    }
}
