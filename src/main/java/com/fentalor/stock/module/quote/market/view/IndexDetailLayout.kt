package com.fentalor.stock.module.quote.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.databinding.LayoutIndexDetailBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * The header of an index: its name, price, change and change ratio in the rise or fall colour, the
 * day's open, high and low, and how many of its stocks rose, stayed flat and fell.
 */
class IndexDetailLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = LayoutIndexDetailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null quote leaves the header as it is.
     */
    fun setQuoteData(info: QuoteInfo?) {
        info ?: return
        val color = QuoteFormatter.getChangeColor(info)
        binding.tvStockName.text = QuoteFormatter.getStockName(info)
        binding.tvPrice.text = QuoteFormatter.formatPrice(info)
        binding.tvPrice.setTextColor(color)
        binding.tvChange.text = QuoteFormatter.formatChange(info)
        binding.tvChange.setTextColor(color)
        binding.tvRoc.text = QuoteFormatter.formatChangeRatio(info)
        binding.tvRoc.setTextColor(color)
        binding.tvOpen.text = QuoteFormatter.getOpen(info)
        binding.tvHigh.text = QuoteFormatter.getHigh(info)
        binding.tvLow.text = QuoteFormatter.getLow(info)
        val index = info.quote_data?.indexData
        binding.vRise.text = index?.rise_num?.toString() ?: "--"
        binding.vFlat.text = index?.draw_num?.toString() ?: "--"
        binding.vFall.text = index?.fall_num?.toString() ?: "--"
    }
}
