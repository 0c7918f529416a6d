/*
 * Turns raw capital-flow integers into display strings. Each amount and ratio is stored scaled by
 * a power of ten set by priceBase, and the getters divide that scale back out. The amount getters
 * pass their value through getValue, which drops one more decimal place in English, then wrap the
 * result in a language-specific prefix string. The language is read on every access, so the output
 * follows the current setting rather than the one in force at parse time.
 */
package com.fentalor.stock.module.quote.api.response

import androidx.annotation.Keep
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.LanguagePrefs

@Keep
class ScmCapitalFlowsResponse {
    var totalAmount: Long = 0
    var shRatio = 0
    var shAmount: Long = 0
    var szAmount: Long = 0
    var szRatio = 0
    var priceBase = 0
    var time: String? = null

    val totalAmount_2: String
        get() = ResUtils.getAppFormattedString(
            if (LanguagePrefs.requireInstance()
                    .languageType == LanguagePrefs.LANG_TYPE_EN
            ) R.string.prefix_billion else R.string.prefix_yi, CommonUtils.formatSigned(
                priceBase,
                getValue(totalAmount).toString(),
                true
            ).toString()
        )

    val SHAmount: String
        get() = ResUtils.getAppFormattedString(
            if (LanguagePrefs.requireInstance()
                    .languageType == LanguagePrefs.LANG_TYPE_EN
            ) R.string.prefix_billion else R.string.prefix_yi, CommonUtils.formatSigned(
                priceBase,
                getValue(shAmount).toString(),
                true
            ).toString()
        )

    val SZAmount: String
        get() = ResUtils.getAppFormattedString(
            if (LanguagePrefs.requireInstance()
                    .languageType == LanguagePrefs.LANG_TYPE_EN
            ) R.string.prefix_billion else R.string.prefix_yi, CommonUtils.formatSigned(
                priceBase,
                getValue(szAmount).toString(),
                true
            ).toString()
        )
    /**
     * Ratios ignore the language: szRatio 4567 with priceBase 2 gives 45.67, shown as "45.67%".
     */
    val SZRatio: String
        get() = CommonUtils.formatDecimal(2, szRatio / Math.pow(10.0, priceBase.toDouble())) + "%"

    val SHRatio: String
        get() = CommonUtils.formatDecimal(2, shRatio / Math.pow(10.0, priceBase.toDouble())) + "%"

    // Language type 3 shows amounts in billions, so one more decimal shift is applied
    fun getValue(value: Long): Double {
        // With priceBase 2 and value 123456, this returns 1234.56 normally and 123.456 in English.
        val base = if (LanguagePrefs.requireInstance()
                .languageType == LanguagePrefs.LANG_TYPE_EN
        ) priceBase + 1 else priceBase
        return value / Math.pow(10.0, base.toDouble())
    }

    /**
     * Maps a signed value to a change color through QuoteFormatter and uses none of this object's
     * fields.
     */
    fun getTextColor(value: Double): Int {
        return QuoteFormatter.getChangeColor(value)
    }
}
