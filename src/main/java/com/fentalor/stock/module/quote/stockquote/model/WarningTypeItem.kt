package com.fentalor.stock.module.quote.stockquote.model

import android.graphics.drawable.Drawable

/**
 * One warning condition offered on the warning type page. A type whose condition needs no
 * threshold (events, signals, insights) is not valueRequired.
 */
class WarningTypeItem(val type: Int) {
    var valueRequired = true
    var selected: Boolean? = null
    var enabled: Boolean? = null

    val name: String
        get() = StockWarningHelper.getWarningText(type)

    val logo: Drawable
        get() = StockWarningHelper.getIconDrawable(type)
}
