package com.fentalor.stock.bean.event

/**
 * 交易等级变换的事件流
 */

data class StockDealGradeChange(val grade: Int)
