package com.fentalor.stock.utils

/**
 * The number as a Double, 0 when there is none.
 */
fun Number?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0

/**
 * The number as an Int, 0 when there is none.
 */
fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0
