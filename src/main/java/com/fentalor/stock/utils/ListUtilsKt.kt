/*
 * Null-tolerant list helpers driven by the Filter and Mapper interfaces. A null receiver yields an
 * empty result or null instead of throwing. Every helper except find builds and returns a new
 * ArrayList, leaving the source list untouched.
 */
@file:JvmName("ListUtilsKt")

package com.fentalor.stock.utils

import androidx.core.util.Consumer
import com.yx.basic.util.CheckUtils

fun <T> List<T>?.forEach(consumer: Consumer<T>) {
    if (this == null) return
    for (element in this) {
        consumer.accept(element)
    }
}

fun <T, C> List<T>?.map(mapper: Mapper<T, C>): ArrayList<C> {
    val list = ArrayList<C>()
    if (!CheckUtils.isCollectionNotEmpty(this)) {
        return list
    }

    for (element in this!!) {
        list.add(mapper.map(element))
    }
    return list
}

fun <T, C> List<T>?.filterMap(filter: Filter<T>, mapper: Mapper<T, C>): ArrayList<C> {
    val list = ArrayList<C>()
    this ?: return list

    for (element in this) {
        if (!filter.test(element)) continue
        list.add(mapper.map(element))
    }
    return list
}

/**
 * Returns the first match in list order, so a null result means either no match or a matching null
 * element.
 */
fun <T> List<T>?.find(filter: Filter<T>): T? {
    if (this != null) {
        for (element in this) {
            if (filter.test(element)) {
                return element
            }
        }
    }

    return null
}

fun <T> List<T>?.filter(filter: Filter<T>): ArrayList<T> {
    val list = ArrayList<T>()

    if (!CheckUtils.isCollectionNotEmpty(this)) {
        return list
    }

    for (element in this!!) {
        if (filter.test(element)) {
            list.add(element)
        }
    }
    return list
}
