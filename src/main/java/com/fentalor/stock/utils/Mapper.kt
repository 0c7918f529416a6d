/*
 * Single-method converter from T to C used by the list helpers.
 */
package com.fentalor.stock.utils

fun interface Mapper<T, C> {
    fun map(t: T): C
}
