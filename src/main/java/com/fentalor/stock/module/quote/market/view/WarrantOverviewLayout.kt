/*
 * Shows how warrant, CBBC and other amounts are split, as a pie chart plus ratio and amount
 * labels. The init block sets the chart up as a plain, non-interactive percentage pie and then
 * calls setData(null), so a placeholder is drawn until real data arrives. Each later setData call
 * rebuilds the labels and the chart's data together.
 */
package com.fentalor.stock.module.quote.market.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutWarrantOverviewBinding
import com.fentalor.stock.module.quote.api.response.WarrantAmount
import com.fentalor.stock.utils.ResUtils
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class WarrantOverviewLayout(c: Context, attrs: AttributeSet?, defStyleAttr: Int): SkinCompatConstraintLayout(c, attrs, defStyleAttr) {
    private val binding by lazy {
        LayoutWarrantOverviewBinding.inflate(LayoutInflater.from(c), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * Indexed to match the slice order in setData: warrant, CBBC, other.
     */
    private val rateColors = listOf(
        ResUtils.getAppColor(R.color.warrant_rate),
        ResUtils.getAppColor(R.color.cbbc_rate),
        ResUtils.getAppColor(R.color.market_total_rate)
    )

    init {
        // Touching binding here forces the lazy inflation during construction.
        binding.pieChart.apply {
            setHoleColor(Color.TRANSPARENT)
            transparentCircleRadius = 0f
            isRotationEnabled = false
            setUsePercentValues(true)
            setDrawEntryLabels(false)
            description.isEnabled = false
            isHighlightPerTapEnabled = false
            legend.isEnabled = false
        }
        setData(null)
    }

    fun setData(data: WarrantAmount?){
        val pieData = data?.let {
            // Each label falls back to "--" when its category is absent.
            binding.warrantRatioText.text = it.warrant?.getRatioStr() ?: "--"
            binding.cbbcRatioText.text = it.cbbc?.getRatioStr() ?: "--"
            binding.otherRatioText.text = it.other?.getRatioStr() ?: "--"

            binding.warrantAmountText.text = it.warrant?.getAmountStr(it.priceBase) ?: "--"
            binding.cbbcAmountText.text = it.cbbc?.getAmountStr(it.priceBase) ?: "--"
            binding.otherAmountText.text = it.other?.getAmountStr(it.priceBase) ?: "--"
            // There is one entry per category in a fixed order, and a missing category or ratio
            // becomes a zero-sized slice. With percent values on, ratios 0.5, 0.3 and 0.2 draw as
            // 50%, 30% and 20% of the circle.
            val values =
                Array(3) { index ->
                    when(index){
                        0-> it.warrant?.ratio?.toFloat() ?: 0.0f
                        1-> it.cbbc?.ratio?.toFloat() ?: 0.0f
                        else-> it.other?.ratio?.toFloat() ?: 0.0f
                    }
                }.map {
                    PieEntry(it)
                }
            PieData(PieDataSet(values, "")
                .apply {
                    setColors(rateColors)
                    setDrawValues(false)
                }
            )
        } ?: kotlin.run {
            // no data: show a single full slice in the background colour
            binding.warrantAmountText.text = "--"
            binding.cbbcAmountText.text = "--"
            binding.otherAmountText.text = "--"
            PieData(PieDataSet(listOf(PieEntry(100f)), "").apply {
                setColors(listOf(ResUtils.getAppColor(R.color.mainBackground)))
                setDrawValues(false)
            })
        }
        binding.pieChart.data = pieData
        // The chart does not redraw by itself after its data is replaced, so this call refreshes
        // it.
        binding.pieChart.invalidate()

    }

}
