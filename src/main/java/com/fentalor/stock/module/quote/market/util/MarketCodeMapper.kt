/*
 * Converts between integer codes and indices 0 to 10, and from an index to a board type, with
 * every unlisted input falling back to 1.
 */
package com.fentalor.stock.module.quote.market.util

object MarketCodeMapper {

/**
 * For the listed codes this inverts indexToCode, e.g. 65 gives 2 and 2 gives 65; unknown codes
 * share index 1 with code 1.
 */
fun codeToIndex(code: Int): Int {
    return when (code) {
        2 -> 0
        65 -> 2
        12 -> 3
        4 -> 4
        5 -> 5
        10 -> 6
        20 -> 7
        14 -> 8
        11 -> 9
        40 -> 10
        else -> 1
    }
}

fun indexToCode(index: Int): Int {
    return when (index) {
        0 -> 2
        2 -> 65
        3 -> 12
        4 -> 4
        5 -> 5
        6 -> 10
        7 -> 20
        8 -> 14
        9 -> 11
        10 -> 40
        else -> 1
    }
}

fun toBoardType(index: Int): Int {
    return when (index) {
        0 -> 74
        1 -> 2
        4 -> 66
        5 -> 12
        else -> 1
    }
}
}
