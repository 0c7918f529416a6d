package com.fentalor.stock.module.quote.stockquote.views

import androidx.annotation.StringRes

/**
 * A US order-book source offered in the stall popup, with whether the user holds its right.
 */
data class GradeSelection(@StringRes val nameRes: Int, private val permission: Boolean) {
    fun hasPermission(): Boolean = permission
}
