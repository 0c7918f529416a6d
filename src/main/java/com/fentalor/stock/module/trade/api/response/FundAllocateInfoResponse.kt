/*
 * Response model with a list of fund accounts, each holding asset property, account, money type
 * code and withdrawable balance as text; @Keep stops shrinkers from renaming these classes.
 */
package com.fentalor.stock.module.trade.api.response

import androidx.annotation.Keep

@Keep
data class FundAllocateInfoResponse(val list: List<FundAllocateAccount>) {
    @Keep
    data class FundAllocateAccount(
        val assetProp: String,
        val fundAccount: String,
        val moneyType: Int,
        val withdrawBalance: String
    )
}
