/*
 * Shows market index cards from a MarketIndexList, one card per position, each inflated through
 * view binding. bind fills the name, the delay tag, the price and the change in a colour that
 * reflects the direction of the change, and the trend chart. It then sizes each card to a third of
 * the screen width minus 8dp. The item count comes from getPageCount(1), while the card data comes
 * from getStocks().
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.bean.market.MarketIndexList
import com.fentalor.stock.databinding.MarketPlateIndexItemBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.DensityUtils

class MarketTopAdapter(private val context: Context, val plate: MarketIndexList) :
    RecyclerView.Adapter<MarketTopAdapter.MarketTopHolder>() {


    override fun onBindViewHolder(holder: MarketTopHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // The count is not the stock list size, so bind has to guard against positions that have
        // no stock.
        return plate.getPageCount(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketTopHolder {
        val viewBinding: MarketPlateIndexItemBinding = MarketPlateIndexItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return MarketTopHolder(viewBinding)
    }

    inner class MarketTopHolder(private val viewBinding: MarketPlateIndexItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * 屏幕宽度减去8dp后三等分作为item宽度
         */
        private fun adjustItemWidth() {
            val screenWidth = DensityUtils.getScreenWidth(itemView.context)
            // Example: a 1080px screen where dp2px(8f) is 24 gives (1080 - 24) / 3 = 352px;
            // integer division drops any remainder.
            val width = (screenWidth - DensityUtils.dp2px(8f)) / 3
            val layoutParams = itemView.layoutParams
            // This is skipped when the view has no layout params; assigning them back makes the
            // view request a new layout.
            layoutParams?.let {
                layoutParams.width = width
                itemView.layoutParams = it
            }
        }

        fun bind(position: Int) {
            val stocks = plate.getStocks()
            // When the position has no stock, the card keeps whatever content the recycled view
            // already had.
            if (position in 0 until stocks.size) {
                val item = stocks[position]
                val quoteInfo = plate.getQuoteInfo(item.id)
                // One colour is worked out from the quote and applied to both the price and the
                // change, so the two always match.
                val color = QuoteFormatter.getChangeColor(quoteInfo)
                viewBinding.tvName.text = item.name

                // A quote_level of 0 shows the delay tag; a null quoteInfo makes the comparison
                // false, which hides the tag.
                viewBinding.tvDelay.visibility = if (quoteInfo?.quote_level == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewBinding.tvPrice.text = QuoteFormatter.formatPrice(quoteInfo)
                viewBinding.tvPrice.setTextColor(color)

                viewBinding.tvChange.text = QuoteFormatter.formatChange(quoteInfo) + " " + QuoteFormatter.formatChangeRatio(quoteInfo)
                viewBinding.tvChange.setTextColor(color)

                viewBinding.trendView.setData(plate.getTrendData(item.id))
            }
            // The width is set on every bind, even when no stock was bound.
            adjustItemWidth()
        }
    }
}
