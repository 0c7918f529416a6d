package com.fentalor.stock.cryptos

/** Handler message: the drawing tip has been shown long enough and hides. */
internal const val MSG_FINISHED = 1

/** Handler message: a drawing left the chart area; its tip hides. */
internal const val MSG_OUTSIDE = 2

/**
 * A landscape detail page: the chart tab and time-share gear it shows, and the chart settings it
 * saves or resets when the landscape screen closes.
 */
interface IDetailLandView {
    fun getChartTab(): Int

    /** Pages without time-share gears stay on the first one. */
    fun getTsIndex(): Int = 0

    fun resetChipDistribution()

    fun saveKlineConfig()
}
