package com.fentalor.stock.cryptos

import java.time.Duration
import java.time.LocalDateTime

object DateUtil3 {
    /**
     * Whether the second quote time (yyyyMMddHHmm) is more than 24 hours after the first.
     */
    @JvmStatic
    fun checkTowDateMoreThan24Hours(first: Long, second: Long): Boolean =
        Duration.between(toDateTime(first), toDateTime(second)).toMinutes() > 24 * 60

    private fun toDateTime(time: Long): LocalDateTime = LocalDateTime.of(
        (time / 100000000).toInt(), (time / 1000000 % 100).toInt(), (time / 10000 % 100).toInt(),
        (time / 100 % 100).toInt(), (time % 100).toInt()
    )
}
