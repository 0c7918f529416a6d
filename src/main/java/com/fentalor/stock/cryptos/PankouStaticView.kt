/*
 * Shows three quote fields (high, low and one extra value) plus an expand icon, inflated into this
 * LinearLayout. notifyDataChanged picks each field's entry from a map keyed by string resource
 * ids, trying keys in a fixed priority order. updateExpandStatus only swaps the icon. The two
 * methods share no state beyond the binding and can be called in any order after construction.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.PankouStaticViewBinding

class PankouStaticView : LinearLayout {
    private val inflater: LayoutInflater
    private val binding: PankouStaticViewBinding

    /**
     * The shorter constructors pass null attributes and style 0 to the three-argument one, which
     * does all the inflation.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflater = LayoutInflater.from(context)
        // Attached to this view, so the layout's views become its children.
        binding = PankouStaticViewBinding.inflate(inflater, this, true)
    }

    /**
     * Each slot uses the first key found in its priority order, and a key present with a null
     * value still wins and shows "--". When a slot falls to "--", only the value text changes; the
     * title and text colour keep what an earlier call set. For example, a map holding both
     * stock_detail_high and cryptos_high fills the high slot from stock_detail_high.
     */
    fun notifyDataChanged(dataMap: Map<Int, PankouData>) {
        if (dataMap.containsKey(R.string.stock_detail_high)) {
            val pankouData = dataMap[R.string.stock_detail_high]
            if (pankouData != null) {
                binding.titleHigh.text = pankouData.title
                binding.valueHigh.text  = pankouData.value
                binding.valueHigh.setTextColor(pankouData.color)
            } else {
                binding.valueHigh.text  = "--"
            }
        }  else if (dataMap.containsKey(R.string.cryptos_high)) {
            val pankouData = dataMap[R.string.cryptos_high]
            if (pankouData != null) {
                binding.titleHigh.text = pankouData.title
                binding.valueHigh.text  = pankouData.value
                binding.valueHigh.setTextColor(pankouData.color)
            } else {
                binding.valueHigh.text  = "--"
            }
        } else {
            // No high key at all, so the value is reset while the title stays unchanged.
            binding.valueHigh.text  = "--"
        }

        // Low follows the same rule: stock_detail_low first, then cryptos_low.
        if (dataMap.containsKey(R.string.stock_detail_low)) {
            val pankouData = dataMap[R.string.stock_detail_low]
            if (pankouData != null) {
                binding.titleLow.text = pankouData.title
                binding.valueLow.text  = pankouData.value
                binding.valueLow.setTextColor(pankouData.color)
            } else {
                binding.valueLow.text  = "--"
            }
        }  else if (dataMap.containsKey(R.string.cryptos_low)) {
            val pankouData = dataMap[R.string.cryptos_low]
            if (pankouData != null) {
                binding.titleLow.text = pankouData.title
                binding.valueLow.text  = pankouData.value
                binding.valueLow.setTextColor(pankouData.color)
            } else {
                binding.valueLow.text  = "--"
            }
        }  else {
            binding.valueLow.text  = "--"
        }

        // The extra slot tries cryptos_pclose, then stock_detail_sum_trade, then
        // stock_detail_24_amount, then stock_detail_open. A map with both sum_trade and open
        // therefore shows sum_trade.
        if (dataMap.containsKey(R.string.cryptos_pclose)) {
            val pankouData = dataMap[R.string.cryptos_pclose]
            if (pankouData != null) {
                binding.titleExtra.text = pankouData.title
                binding.valueExtra.text  = pankouData.value
                binding.valueExtra.setTextColor(pankouData.color)
            } else {
                binding.valueExtra.text  = "--"
            }
        } else if (dataMap.containsKey(R.string.stock_detail_sum_trade)) {
            val pankouData = dataMap[R.string.stock_detail_sum_trade]
            if (pankouData != null) {
                binding.titleExtra.text = pankouData.title
                binding.valueExtra.text  = pankouData.value
                binding.valueExtra.setTextColor(pankouData.color)
            } else {
                binding.valueExtra.text  = "--"
            }
        } else if (dataMap.containsKey(R.string.stock_detail_24_amount)) {
            val pankouData = dataMap[R.string.stock_detail_24_amount]
            if (pankouData != null) {
                binding.titleExtra.text = pankouData.title
                binding.valueExtra.text  = pankouData.value
                binding.valueExtra.setTextColor(pankouData.color)
            } else {
                binding.valueExtra.text  = "--"
            }
        } else if (dataMap.containsKey(R.string.stock_detail_open)) {
            val pankouData = dataMap[R.string.stock_detail_open]
            if (pankouData != null) {
                binding.titleExtra.text = pankouData.title
                binding.valueExtra.text  = pankouData.value
                binding.valueExtra.setTextColor(pankouData.color)
            } else {
                binding.valueExtra.text  = "--"
            }
        } else {
            // None of the four keys is present, so only the value text is reset.
            binding.valueExtra.text  = "--"
        }
    }

    /**
     * Up arrow when expanded, down otherwise. No other view is shown or hidden here.
     */
    fun updateExpandStatus(isExpanded: Boolean) {
        binding.expandIcon.setImageResource(if(isExpanded) R.drawable.ic_stock_pankou_up else R.drawable.ic_stock_pankou_down)
    }
}
