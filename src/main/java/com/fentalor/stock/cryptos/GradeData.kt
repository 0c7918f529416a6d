/*
 * Immutable record of a buy flag, a price and an optional size.
 */
package com.fentalor.stock.cryptos

data class GradeData(val buy: Boolean, val price: Double, val size: Double?)
