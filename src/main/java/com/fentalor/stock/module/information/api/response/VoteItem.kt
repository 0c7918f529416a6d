/*
 * One vote option; count and is_pick can change after creation.
 */
package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

@Keep
data class VoteItem(
        var count: Int,
        val id: String,
        var is_pick:Boolean,
        val name: String?
)
