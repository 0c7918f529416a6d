/*
 * Turns nullable doubles into display strings and returns "--" for null. Each formatter builds a
 * DecimalFormat pattern from a scale and hands it to formatWithPattern, which formats through
 * BigDecimal. In the pattern, '#' decimals drop trailing zeros, '0' decimals pad them, and
 * '###,##0' adds thousands grouping. formatScaled works differently: it uses BigDecimal.setScale
 * so the output is plain, fixed-point text.
 */
@file:JvmName("DecimalFormatUtil")

package com.fentalor.stock.module.trade.helper

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 格式化小数，最多保留4位，末尾不补0，例如：0.500000 -> 0.5
 */
fun formatFixedFourDecimals(value: Double?): String {
    return formatFixedDecimals(value)
}

/**
 * 格式化小数，最多保留指定位数（向下舍入），末尾不补0，例如：0.500000 -> 0.5（当scale=2时）
 */
fun formatFixedDecimalsDown(value: Double?, scale: Int): String {
    return formatFixedDecimals(value, scale)
}

/**
 * 格式化小数，最多保留指定位数，末尾不补0，例如：0.500000 -> 0.5
 * @param value 输入值
 * @param scale 最多小数位数，默认4位
 * @param roundingMode 舍入模式，默认DOWN
 * @return 格式化后的字符串
 */
fun formatFixedDecimals(
    value: Double?,
    scale: Int = 4,
    roundingMode: RoundingMode = RoundingMode.DOWN
): String {
    value ?: return "--"

    // With scale 4 and DOWN, 1.23456 gives "1.2345" and 0.5 gives "0.5". A scale of 0 or less
    // drops the fraction entirely, so 7.9 gives "7".
    val pattern = if (scale > 0) {
        "0." + "#".repeat(scale)
    } else {
        "0"
    }

    return formatWithPattern(value, pattern, roundingMode)
}

/**
 * 格式化带千位分隔符的小数，最多保留4位，例如：1000.500000 -> 1,000.5
 */
fun formatGroupedFourDecimals(value: Double?): String {
    return formatGroupedOptional(value)
}

/**
 * 格式化带千位分隔符的小数到指定位数，不够补0，例如：1000.500000 -> 1,000.50（当scale=2时）
 */
fun formatGroupedHalfUp(value: Double?, scale: Int): String {
    return formatGroupedDecimals(value, scale)
}

/**
 * 格式化带千位分隔符的小数到指定位数，不够补0，例如：1000.500000 -> 1,000.5000（当scale=4时）
 * @param value 输入值
 * @param scale 小数位数
 * @param roundingMode 舍入模式，默认HALF_UP
 * @return 格式化后的字符串
 */
fun formatGroupedDecimals(
    value: Double?,
    scale: Int,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): String {
    value ?: return "--"

    // The '0' decimals always pad, so 1234.5 with scale 2 gives "1,234.50". A scale of 0 or less
    // gives a grouped integer, rounded with HALF_UP.
    val pattern = if (scale > 0) {
        "###,##0." + "0".repeat(scale)
    } else {
        "###,##0"
    }

    return formatWithPattern(value, pattern, roundingMode)
}

/**
 * 使用指定格式化模式格式化数字，为空时返回 "--"
 */
fun formatWithPattern(
    value: Double?,
    pattern: String,
    roundingMode: RoundingMode
): String {
    return value?.let {
        // A new DecimalFormat is built on every call, so no formatter state is shared between
        // calls.
        val formatter = DecimalFormat(pattern)
        formatter.roundingMode = roundingMode
        // BigDecimal.valueOf goes through Double.toString, so rounding works on the short decimal
        // text and not on the binary value. For example, 2.675 with "0.00" and HALF_UP gives
        // "2.68".
        formatter.format(BigDecimal.valueOf(it))
    } ?: "--"
}

/**
 * 检查是否为空或零
 */
fun isNullOrZero(value: Double?): Boolean {
    // The comparison is exact, so 0.00001 returns false even though formatFixedFourDecimals prints
    // it as "0".
    return value == null || value == 0.0
}

/**
 * 格式化带千位分隔符的小数，最多保留指定位数，末尾不补0
 */
fun formatGroupedOptional(value: Double?, scale: Int = 4, roundingMode: RoundingMode = RoundingMode.DOWN): String {
    if (null == value) return "--"
    val pattern = if (scale > 0) {
        "###,##0." + "#".repeat(scale)
    } else {
        "###,##0"
    }
    return formatWithPattern(value, pattern, roundingMode)
}

/**
 * 定点小数处理，不会使用科学计数法表示
 */
fun formatScaled(value: Double?, scale: Int, roundingMode: Int = BigDecimal.ROUND_HALF_UP):String{
    if (null == value) return "--"

    // 检查是否为无穷大或NaN，如果是则直接返回原值
    if (value.isNaN() || value.isInfinite()) {
        // BigDecimal cannot hold NaN or infinity, so these come back as Double.toString text such
        // as "NaN" or "Infinity".
        return value.toString()
    }

    // toPlainString avoids exponent notation. For example, 1.0E-7 with scale 8 gives "0.00000010".
    return BigDecimal(value.toString()).setScale(scale, roundingMode).toPlainString()
}
