/*
 * Single-method predicate used by the null-tolerant list helpers.
 */
package com.fentalor.stock.utils

fun interface Filter<T> {
    fun test(t: T): Boolean
}
