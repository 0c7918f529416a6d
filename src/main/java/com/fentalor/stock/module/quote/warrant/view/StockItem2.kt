/*
 * Shows one stock's name, "code.MARKET" label and a permission badge, plus realtime price, change
 * and percent texts that share a single quote colour. bindRealtime fills the price fields and then
 * refreshes the stock info from the stream's stock, so one call updates the whole item.
 */
package com.fentalor.stock.module.quote.warrant.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.databinding.ItemStockInfo2Binding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.RealtimeStream

class StockItem2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's views straight into this ConstraintLayout.
     */
    private val binding by lazy {
        ItemStockInfo2Binding.inflate(LayoutInflater.from(context), this)
    }
    init {
        // Reading root forces the lazy inflation during construction, so the children exist before
        // any setter runs.
        binding.root
    }

    fun setStockInfo(stock: Stock?) {
        stock?.run {
            binding.name.text = name
            // For example, code "00700" with market "hk" gives "00700.HK".
            binding.codeAndMarket.text = "${code}.${market.uppercase() }"
            // The badge shows when the user's quote permission level for this market is 1 or
            // lower.
            binding.permissionView.visibility =
                if (SingleManager.getUserInfo().getQuotePermission(market) <= 1) VISIBLE else GONE
        }
    }

    fun bindRealtime(stream: RealtimeStream?) {
        // A null stream leaves the previously shown values in place.
        stream?:return
        val color = QuoteFormatter.getQuoteColor(stream.singleInfo)
        binding.price.text = QuoteFormatter.getPriceText(stream.singleInfo)
        binding.price.setTextColor(color)
        binding.change.text = QuoteFormatter.getChangeText(stream.singleInfo)
        binding.change.setTextColor(color)
        binding.percent.text = QuoteFormatter.getPercentText(stream.singleInfo)
        binding.percent.setTextColor(color)
        // Stock info is refreshed only when the stream carries a stock.
        stream.singleInfo?.stock?.run {
            setStockInfo(this)
        }
    }

}
