/*
 * Pairs an integer order amount with a market string, and data class equality uses both.
 */
package com.fentalor.stock.bean.event

data class ConditionOrderRecordEvent(val mOrderAmount: Int,val market: String)
