/*
 * Pairs a mutable vote flag with an optional, editable list of items.
 */
package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

@Keep
data class Vote(var has_vote: Boolean,
                val vote_item: MutableList<VoteItem>?)
