/*
 * Holds the mutable style of a line being drawn: color, stroke width, optional dash intervals and
 * three behaviour flags.
 */
package com.zaldavex.draw

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
class DrawConfig(
    @ColorInt
    var lineColor: Int,
    var strokeWidth: Float,
    var dashPathEffect: FloatArray? = null,
    var magnet: Boolean = false,
    var lock: Boolean = false,
    var continueDraw: Boolean = false,
) {
    /**
     * Returns 0 when no dash intervals are set and 1 otherwise.
     */
    fun getLineType(): Int {
        return if (dashPathEffect == null) {
            0
        } else {
            1
        }
    }

    /**
     * Overwrites this instance in place. The dash array is shared by reference, not cloned.
     */
    fun copy(config: DrawConfig) {
        lineColor = config.lineColor
        strokeWidth = config.strokeWidth
        dashPathEffect = config.dashPathEffect
        magnet = config.magnet
        lock = config.lock
        continueDraw = config.continueDraw
    }
}
