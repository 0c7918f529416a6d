/*
 * Carries callerClassName as a plain string, and equality compares that string exactly.
 */
package com.fentalor.stock.bean.event

data class OptUpdateEvent(val callerClassName: String)
