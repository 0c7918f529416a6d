/*
 * Holds the activity query result: a count and the message's effective timestamp.
 */
package com.fentalor.stock.module.push.api.bean

import androidx.annotation.Keep

@Keep
data class ActiveMsgResponse(
    var effective_time: Long = 0, // 消息有效的时间戳
    var count: Int = 0
)
