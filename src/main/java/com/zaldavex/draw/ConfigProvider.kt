/*
 * Declares the drawing style values, such as widths, colors, radii and magnet settings, that the
 * drawing code reads from DrawManager.config.
 */
package com.zaldavex.draw

import androidx.annotation.ColorInt

interface ConfigProvider {
    /**
     * 画笔阴影宽度
     */
    val shadowWidth: Float

    /**
     * 线宽度
     */
    val stockWidth: Float

    /**
     * 画笔阴影颜色
     */
    val shadowColor: Int

    /**
     * Implemented by DefaultConfig; it and the two magnet distances below carry no description of
     * their own.
     */
    val highlightAlpha : Int

    /**
     * 点半径
     */
    val pointRadius: Float
    /**
     * 磁流笔半径
     */
    val magnetRadius: Int

    /**
     * 画笔默认颜色
     */
    @get:ColorInt
    val lineColor: Int

    /**
     * 背景颜色
     */
    @get:ColorInt
    val backgroundColor: Int

    /**
     * 磁流笔
     */
    val isMagnetEnabled: Boolean

    /**
     * 箭头高度
     */
    val arrowHeight: Float

    /**
     * 射线长度
     */
    val arrowLineLength: Float

    val magnetDistanceY: Float
    val magnetDistanceX: Float
}
