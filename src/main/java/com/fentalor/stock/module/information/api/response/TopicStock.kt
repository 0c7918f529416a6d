package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

/**
 * A stock linked to a topic; pctchng is the change in percent times 100.
 */
@Keep
data class TopicStock(
    val name: String?,
    val symbol: String,
    val market: String,
    val pctchng: Double
)
