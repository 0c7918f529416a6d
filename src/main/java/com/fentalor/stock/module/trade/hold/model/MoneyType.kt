package com.fentalor.stock.module.trade.hold.model

/**
 * desc   : 货币类型
 */
data class MoneyType(
        val name: String,
        val type: String
)
