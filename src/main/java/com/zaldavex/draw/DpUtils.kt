package com.zaldavex.draw

import android.content.res.Resources
import android.util.TypedValue

/**
 * 将相应的dp转换为像素值
 *
 * @param dp dp
 * @return 像素值
 */
fun dpToPx(dp: Int): Float {
    return dpToPx(dp.toFloat())
}

/**
 * 将相应的dp转换为像素值
 *
 * @param dp dp
 * @return 像素值
 */
fun dpToPx(dp: Float): Float {
    // Uses system display metrics, so it works before DrawManager.init, unlike DrawUtils.dpToPx.
    // At density 2, 10 dp gives 20f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )
}

/** The same conversions under the name Java and most Kotlin callers use: DpUtils.dpToPx. */
object DpUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Float): Float = com.zaldavex.draw.dpToPx(dp)
}
