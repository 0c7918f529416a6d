/*
 * Holds the queryModStat result: records that pair module ids with update-time strings.
 */
package com.fentalor.stock.module.push.api.bean

import androidx.annotation.Keep

@Keep
class ModStatResponse {

    /**
     * This can be null when nothing is set.
     */
    var records: List<ModStat>? = null

    @Keep
    data class ModStat(
        // 模块id
        val moduleId: String = "",
        // 模块更新时间
        val updateTime: String = "",
    )
}
