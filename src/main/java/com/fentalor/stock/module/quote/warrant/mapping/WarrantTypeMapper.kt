@file:JvmName("WarrantTypeMapper")

package com.fentalor.stock.module.quote.warrant.mapping

// Translates a warrant type to its code; unknown types give 0.
fun toWireCode(warrantType: Int): Int = when (warrantType) {
    // Keep this table and fromWireCode exact mirrors: type 2 goes to 21 and back to 2. A new type
    // needs an entry in both.
    1 -> 1
    2 -> 21
    3 -> 2
    4 -> 10
    5 -> 3
    6 -> 4
    7 -> 5
    8 -> 6
    9 -> 7
    10 -> 11
    11 -> 12
    12 -> 13
    13 -> 14
    14 -> 15
    15 -> 8
    16 -> 9
    else -> 0
}

// Inverse of toWireCode; unknown codes give 0.
fun fromWireCode(wireCode: Int): Int = when (wireCode) {
    21 -> 2
    1 -> 1
    2 -> 3
    3 -> 5
    4 -> 6
    5 -> 7
    6 -> 8
    7 -> 9
    8 -> 15
    9 -> 16
    10 -> 4
    11 -> 10
    12 -> 11
    13 -> 12
    14 -> 13
    15 -> 14
    else -> 0
}
