/*
 * Wraps a list of MarginRatio entries, and @Keep stops shrinkers from renaming it.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

@Keep
data class MarginRatioResp(val list: List<MarginRatio>)
