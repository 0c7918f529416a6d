package com.fentalor.stock.module.quote.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemWarrantFlowBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.api.response.WarrantCapflow
import kotlin.math.abs
import kotlin.math.pow

/**
 * Today's capital flow into the HK warrant and CBBC market: the net inflow into bull-side and into
 * bear-side products, in their rise or fall colours, and a "more" link to the full rank.
 */
class WarrantFlowView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    class Binding(val flow: ItemWarrantFlowBinding, val tvMore: TextView)

    val binding: Binding

    init {
        val flow = ItemWarrantFlowBinding.inflate(LayoutInflater.from(context), this)
        val more = TextView(context).apply {
            id = generateViewId()
            gravity = Gravity.END
            setText(R.string.more)
        }
        addView(more, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        binding = Binding(flow, more)
        flow.title.setText(R.string.net_capital_flow)
        flow.indexTitle1.setText(R.string.warrant_long_net_inflow)
        flow.indexTitle2.setText(R.string.warrant_short_net_inflow)
        setData(null)
    }

    /**
     * Null shows dashes. The block takes the colour of the side with the larger net inflow.
     */
    fun setData(data: WarrantCapflow?) {
        val flow = binding.flow
        if (data == null) {
            flow.indexValue1.text = "--"
            flow.indexValue2.text = "--"
            return
        }
        val scale = 10.0.pow(data.priceBase.toDouble())
        val longInflow = data.longInflow / scale
        val shortInflow = data.shortInflow / scale
        flow.indexValue1.text = QuoteFormatter.formatAmount(longInflow, 2, true)
        flow.indexValue1.setTextColor(QuoteFormatter.getChangeColor(longInflow))
        flow.indexValue2.text = QuoteFormatter.formatAmount(shortInflow, 2, true)
        flow.indexValue2.setTextColor(QuoteFormatter.getChangeColor(shortInflow))
        flow.block.setBackgroundColor(QuoteFormatter.getChangeColor(if (abs(longInflow) >= abs(shortInflow)) 1.0 else -1.0))
    }
}
