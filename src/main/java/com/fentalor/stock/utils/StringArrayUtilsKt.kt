/*
 * Parses a string to Long, giving 0 when CommonUtils.isLong rejects it. Also returns a copy of an
 * array with every listed value removed, keeping order.
 */
package com.fentalor.stock.utils

import com.yx.basic.util.CommonUtils

fun String.toLongOrZero(): Long = if (CommonUtils.isLong(this)) {
    toLong()
} else {
    0L
}

fun Array<String>.remove(vararg remove: String): Array<String> {
    val list = this.toMutableList()
    // Removing through the iterator drops every duplicate without index shifting.
    list.iterator().run {
        while (hasNext()) {
            val value = next()
            if (remove.contains(value)) {
                remove()
            }
        }
    }

    return list.toTypedArray()
}
