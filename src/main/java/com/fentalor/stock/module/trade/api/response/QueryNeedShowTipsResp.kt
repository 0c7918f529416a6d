/*
 * showTips is a nullable Boolean, so null, unlike false, means no value was set.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

@Keep
class QueryNeedShowTipsResp {
    var showTips: Boolean? = null
}
