package com.zaldavex.draw

import androidx.annotation.Keep

/**
 * A point of a drawing: its place on the screen (x, y) and the chart values it stands for (time,
 * price), which are what is stored. While a point is dragged, moveX and moveY hold its position
 * before snapping; -1 means no drag is under way. They are not stored.
 */
@Keep
class DrawPoint @JvmOverloads constructor(var x: Float = 0f, var y: Float = 0f) {
    var time: Long = -1
    var price: Double = 0.0

    @Transient
    var moveX: Float = -1f

    @Transient
    var moveY: Float = -1f
}
