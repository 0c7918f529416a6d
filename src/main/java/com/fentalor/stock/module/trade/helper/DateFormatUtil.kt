/*
 * Formats a nullable Date with a SimpleDateFormat pattern and passes null straight through.
 */
@file:JvmName("DateFormatUtil")

package com.fentalor.stock.module.trade.helper

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 使用指定格式格式化日期
 */
fun formatDate(date: Date?, pattern: String): String? {
    return date?.let {
        SimpleDateFormat(pattern).format(it)
    }
}
