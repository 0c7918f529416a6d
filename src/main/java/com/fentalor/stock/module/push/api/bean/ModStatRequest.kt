/*
 * Holds the body for queryModStat; `ids` names the modules and is null by default.
 */
package com.fentalor.stock.module.push.api.bean

import androidx.annotation.Keep

@Keep
data class ModStatRequest(
    var ids: List<String>? = null
)
