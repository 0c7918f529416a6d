/*
 * Carries an integer mHoldAmount with a market string, and both fields drive equality and copy.
 */
package com.fentalor.stock.bean.event

data class HoldRecordEvent(val mHoldAmount: Int,val market: String)
