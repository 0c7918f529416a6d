/*
 * Reply listing entries of name, radio text and integer value; the list and strings stay null
 * until filled.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

@Keep
class RiskLevelResponse {
    var list: List<ListBean>? = null

    @Keep
    class ListBean {
        var name: String? = null
        var radio: String? = null
        var value: Int = 0
    }
}
