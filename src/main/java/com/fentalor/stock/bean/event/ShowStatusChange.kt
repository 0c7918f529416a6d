/*
 * Holds a single hide flag, and equality and hashCode come from that Boolean.
 */
package com.fentalor.stock.bean.event

data class  ShowStatusChange(val hide: Boolean)
