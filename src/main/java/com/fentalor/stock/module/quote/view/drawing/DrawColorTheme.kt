/*
 * Fills the drawing library's DefaultConfig with app resource colours for line, background and
 * shadow, reading each one again on every property access instead of caching it.
 */
package com.fentalor.stock.module.quote.view.drawing

import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.zaldavex.draw.DefaultConfig

class DrawColorTheme : DefaultConfig() {
    override val lineColor: Int
        get() = ResUtils.getAppColor(R.color.draw_color1)

    override val backgroundColor: Int
        get() = ResUtils.getAppColor(R.color.mainBackground)

    override val shadowColor: Int
        get() = ResUtils.getAppColor(R.color.magnifier_stroke_color)
}
