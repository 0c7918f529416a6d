/*
 * Holds one integer type, and equality compares only that value.
 */
package com.fentalor.stock.bean.event

data class WarrantTypeEvent(val type: Int)
