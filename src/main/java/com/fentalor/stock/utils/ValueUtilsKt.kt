/*
 * Null-to-zero shortcuts for numbers, plus a lowercase hex MD5 of a string's UTF-8 bytes, always
 * 32 characters.
 */
package com.fentalor.stock.utils

import java.security.MessageDigest

val Long?.orZero: Long
    get() = this ?: 0

val Double?.orZero: Double
    get() = this ?: 0.0

val Int?.orZero: Int
    get() = this ?: 0

/**
 * MD5十六进制小写
 */
fun String.md5Hex(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray(Charsets.UTF_8))
    return bytes.joinToString(separator = "") { "%02x".format(it) }
}
