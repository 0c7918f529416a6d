/*
 * Provides the default ConfigProvider values. It is open, so a subclass can override single
 * values. Every getter computes its value again on each read. The dimension values come from app
 * resources through DrawUtils.getDimen, so DrawManager.init must have run before they are read.
 */
package com.zaldavex.draw

import com.fentalor.stock.R

open class DefaultConfig : ConfigProvider {
    override val shadowWidth: Float
        get() = DrawUtils.getDimen(R.dimen.draw_shadow_with)

    override val shadowColor: Int
        get() = 0x0d191919

    override val stockWidth: Float
        get() = DrawUtils.getDimen(R.dimen.draw_stock_with)

    override val highlightAlpha: Int
        get() = 0x33

    override val magnetRadius: Int
        get() = 13

    /**
     * The literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps the
     * same 32 bits as a color int.
     */
    override val lineColor: Int
        get() = 0xFF414FFF.toInt()

    override val backgroundColor: Int
        get() = 0xFFFFFF

    override val arrowHeight: Float
        get() = DrawUtils.getDimen(R.dimen.draw_arrow_height)

    override val magnetDistanceY: Float
        get() = DrawUtils.getDimen(R.dimen.draw_magnet_offset_y)

    override val magnetDistanceX: Float
        get() = DrawUtils.getDimen(R.dimen.draw_magnet_offset_x)

    override val pointRadius: Float
        get() = DrawUtils.getDimen(R.dimen.draw_point_radius)

    override val isMagnetEnabled: Boolean
        get() = true
    override val arrowLineLength: Float
        get() = DrawUtils.getDimen(R.dimen.draw_arrow_line_length)
}
