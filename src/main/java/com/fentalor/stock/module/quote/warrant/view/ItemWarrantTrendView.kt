/*
 * A row view that shows a rise or fall trend. It shows a title, a percentage and a turnover
 * amount. The layout is inflated into this LinearLayout on construction. bindTrend then colours
 * the whole row by direction and fills the figures from a nullable TrendBean.
 */
package com.fentalor.stock.module.quote.warrant.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemWarrantTrendBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils

class ItemWarrantTrendView: LinearLayout {
    /**
     * The layout is inflated with this view as parent; nothing inflates until the binding is first
     * read.
     */
    private val binding : ItemWarrantTrendBinding by lazy {
        ItemWarrantTrendBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    constructor(context: Context?,attributeSet: AttributeSet?): this(context,attributeSet,0)
    constructor(context: Context?,attributeSet: AttributeSet?,defStyle : Int): super(context,attributeSet,defStyle){
        // Reading root forces the lazy inflation here, so the children exist before the first
        // bindTrend.
        binding.root
    }

    fun bindTrend(trendBean : WarrantTopResponse.TrendBean?,isRise:Boolean){

        setBackgroundColor(QuoteFormatter.backgroundFor(if (isRise) 1.0 else -1.0))
        binding.trendType.text = ResUtils.getAppString(if(isRise) R.string.trend_rise else R.string.trend_fall)

        // Each direct child must be a TextView, or the cast throws ClassCastException.
        val childCount = childCount
        for (i in 0 until childCount){
            val textView = getChildAt(i) as TextView
            textView.setTextColor(QuoteFormatter.textColorFor(if (isRise) 1.0 else -1.0))
        }


        trendBean?.let {
            // ratio is in hundredths of a percent: 1234 gives "12.34%"; zero shows "--". amount is
            // divided by 10000 before formatting, so 50000 is passed as 5.0.
            binding.percent.text = if (it.ratio == 0) "--" else CommonUtils.formatDecimal(2,it.ratio/100.0)+"%"
            binding.turnover.text = QuoteFormatter.formatAmount(it.amount/10000.0)
        } ?: run {
            binding.percent.text = "--"
            binding.turnover.text = "--"
        }
    }
}
