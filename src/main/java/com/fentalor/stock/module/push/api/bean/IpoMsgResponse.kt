/*
 * Holds the IPO query result: IPO and ECM counts, their timestamps and an unread flag.
 */
package com.fentalor.stock.module.push.api.bean

import androidx.annotation.Keep

@Keep
data class IpoMsgResponse(

    var count: Int = 0, // ipo个数
    var timestamp: Long = 0L,
    var ecmSubCount: Int = 0, // ecm个数
    var ecmSubTimestamp: Long = 0L, // ecm订阅消息时间戳
    var hasUnRead: Boolean = false,
)
