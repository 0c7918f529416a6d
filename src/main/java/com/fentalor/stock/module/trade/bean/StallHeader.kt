package com.fentalor.stock.module.trade.bean

/**
 * 五档区域左侧的，3档或更多档
 */
data class StallHeader(val gears: Int = 5)
