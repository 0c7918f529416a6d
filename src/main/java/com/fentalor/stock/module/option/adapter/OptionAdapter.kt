/*
 * Shows one side of an option chain as a list kept in ascending strike order, with a SortedList
 * whose callback passes every insert, move and change straight to RecyclerView. Rows are matched
 * by strike plus corporate-action flag, and they are redrawn only when OptionDisplayFormatter
 * finds their contents differ. Every cell's text and colour come from that formatter. findPosition
 * maps a price to the row of the nearest strike at or below it, and a tap opens the contract's
 * detail screen.
 */
package com.fentalor.stock.module.option.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.fentalor.stock.R
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

/**
 * Rows of one side (calls or puts) of the chain, in ascending strike order; a tap opens the
 * contract's quote.
 */
class OptionAdapter(private val context: Context, private val fromTrade: Int) : RecyclerView.Adapter<OptionHolder>() {

    /**
     * The callback is built with this adapter, so each add, remove or update on items reaches
     * RecyclerView as a ranged notification; callers edit items and never notify by hand.
     */
    val items: SortedList<OptionChainData> = SortedList(OptionChainData::class.java,
        object : SortedListAdapterCallback<OptionChainData>(this) {
            override fun compare(o1: OptionChainData, o2: OptionChainData): Int =
                o1.strikePrice.compareTo(o2.strikePrice)

            override fun areContentsTheSame(oldItem: OptionChainData, newItem: OptionChainData): Boolean =
                OptionDisplayFormatter.areContentsEqual(oldItem, newItem)

            // Identity is the strike plus the corporate-action flag, so an adjusted and an
            // unadjusted contract at the same strike are two separate rows, although compare
            // orders them as equal.
            override fun areItemsTheSame(item1: OptionChainData, item2: OptionChainData): Boolean =
                item1.strikePrice == item2.strikePrice && item1.isCaFlag == item2.isCaFlag
        })

    override fun getItemCount(): Int = items.size()

    /** Index of the last strike at or below the price; 0 when every strike is above it. */
    fun findPosition(price: Double): Int {
        // The scan relies on the ascending order and stops at the first strike above the price:
        // strikes 90, 95, 100, 105 and price 101 give 2. An empty list also gives 0, although
        // there is no row 0.
        var position = 0
        for (i in 0 until items.size()) {
            if (items[i].strikePrice <= price) position = i else break
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val holder = OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_option_call, parent, false))
        // The listener is set once per holder, so it reads the holder's position at click time
        // instead of capturing one, because recycling and list moves change which row the holder
        // shows.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // The range check drops clicks while the row has no adapter position
            // (RecyclerView.NO_POSITION, -1) or when the list has shrunk since the bind.
            if (position in 0 until items.size()) {
                val option = items[position]
                // Nothing opens when Stock.newStock gives null for the contract's market and code.
                Stock.newStock(option.market, option.code)?.let { StockDetailActivity.startActivityBySecuId(context, it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = items[position]
        holder.strikePriceText.text = OptionDisplayFormatter.formatStrikePrice(option)
        holder.caFlagView.visibility = if (OptionDisplayFormatter.isCaFlagged(option)) View.VISIBLE else View.GONE
        holder.openCountText.text = OptionDisplayFormatter.formatOpenInterest(option)
        holder.volumeText.text = OptionDisplayFormatter.formatVolumeWithUnit(option)
        holder.topText.text = OptionDisplayFormatter.formatLatestPrice(option)
        holder.bottomLeftText.text = OptionDisplayFormatter.formatChangeWithSign(option)
        holder.bottomRightText.text = OptionDisplayFormatter.formatRoc(option)
        // Every view in holder.textViews takes the change colour, whichever column it holds.
        holder.textViews.forEach { it.setTextColor(OptionDisplayFormatter.getChangeColor(option)) }
        holder.directionIcon.setImageDrawable(OptionDisplayFormatter.getChangeIcon(option))
    }
}
