package com.fentalor.stock.bean.event

/**
 * 灰度状态
 */
data class GreyStatusEvent(val hasGrey: Boolean)
