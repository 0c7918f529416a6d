package com.fentalor.stock.cryptos

/**
 * A page that reports the height it takes on screen.
 */
interface IDimension {
    fun getHeight(): Int
}
