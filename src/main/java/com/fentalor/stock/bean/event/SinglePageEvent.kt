/*
 * Carries one className string, so equal names give equal events with matching hashes.
 */
package com.fentalor.stock.bean.event

data class SinglePageEvent(val className: String)
