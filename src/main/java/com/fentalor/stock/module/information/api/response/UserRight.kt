/*
 * Records whether a user holds a right, which right is required and optional text. It also turns
 * the required right's type code into a label and an upgrade path.
 */
package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

@Keep
data class UserRight(val has_right: Boolean,
                     val require_right: RequireRight,
                     val text: String?) {
    fun getRightText(): String {
        return when (require_right.right_type) {
            1 -> "PROV1"
            2 -> "PROV2"
            3 -> "PROV3"
            4 -> "PI"
            else -> ""
        }
    }

    fun getUpgradeUrl(): String {
        return when (require_right.right_type) {
            // Types 1 to 3 share this path, and format fills its one %s with a fixed value. Types
            // other than 1 to 4 give an empty string.
            1, 2, 3 -> "/hqzx/market/pro-account-center.html?source=%s".format(
                    "Account_HK")
            4 -> "/webapp/professional-investor/profession.html#/"
            else -> ""
        }
    }
}
