/*
 * Holds whether a network is available and its type code.
 */
package com.fentalor.stock.utils

data class NetworkChange(val isAvailable: Boolean, val networkType: Int)
