/*
 * Reply carrying one integer language value, 0 until set.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

@Keep
class EndOrderLanguageResp {
    var languageStatement: Int = 0
}
