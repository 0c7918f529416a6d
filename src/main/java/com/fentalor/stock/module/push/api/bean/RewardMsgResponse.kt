/*
 * Holds the reward query result: a count and the `now` timestamp.
 */
package com.fentalor.stock.module.push.api.bean

import androidx.annotation.Keep

@Keep
data class RewardMsgResponse(
    var now: Long = 0L, // 当前时间戳
    var count: Int = 0
)
