/*
 * Carries two integer counts and a market string, and all three take part in equality.
 */
package com.fentalor.stock.bean.event

data class TodayOrderRecordEvent(val totalAmount: Int,val notFinalAmount: Int,val market: String)
