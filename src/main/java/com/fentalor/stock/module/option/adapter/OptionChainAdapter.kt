/*
 * Shows calls or puts of an option chain, one row per strike, kept sorted by strike in a
 * SortedList that notifies the adapter itself. Each row's quote columns sit in a
 * LinkHorizontalScrollView, and ChainHolder hands that view to LinkRecyclerAdapter, which ties it
 * to the other rows. Cell texts and colours all come from OptionDisplayFormatter. indexOfPrice
 * maps a price to the row of the nearest strike at or below it.
 */
package com.fentalor.stock.module.option.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.fentalor.stock.databinding.ItemOptionChainBinding
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView
import com.fentalor.stock.views.linkscroll.LinkRecyclerAdapter
import com.fentalor.stock.views.linkscroll.LinkRecyclerView
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

/**
 * Calls or puts (option type 1 or 2) of the chain, one row per strike, with the quote columns in
 * a horizontal scroll shared by all rows.
 */
class OptionChainAdapter(recyclerView: LinkRecyclerView) :
    LinkRecyclerAdapter<OptionChainAdapter.ChainHolder>(recyclerView) {

    private var optionType = 1

    /**
     * Holds the price last passed to updateCurrentPrice, and is 0.0 until the first call; callers
     * can read it but only this adapter writes it.
     */
    var currentPrice = 0.0
        private set

    /**
     * Sorted by strike; because the callback is built with this adapter, each change to items
     * turns into RecyclerView notifications without a manual notify.
     */
    val items: SortedList<OptionChainData> = SortedList(OptionChainData::class.java,
        object : SortedListAdapterCallback<OptionChainData>(this) {
            override fun compare(o1: OptionChainData, o2: OptionChainData): Int =
                o1.strikePrice.compareTo(o2.strikePrice)

            override fun areContentsTheSame(oldItem: OptionChainData, newItem: OptionChainData): Boolean =
                OptionDisplayFormatter.areContentsEqual(oldItem, newItem)

            // A row is its strike plus its corporate-action flag, so an adjusted contract at an
            // existing strike gets its own row instead of replacing the unadjusted one.
            override fun areItemsTheSame(item1: OptionChainData, item2: OptionChainData): Boolean =
                item1.strikePrice == item2.strikePrice && item1.isCaFlag == item2.isCaFlag
        })

    fun setOptionType(optionType: Int) {
        this.optionType = optionType
    }

    fun updateCurrentPrice(price: Double) {
        currentPrice = price
    }

    /** Index of the last strike at or below the price; 0 when every strike is above it. */
    fun indexOfPrice(price: Double): Int {
        // Works only because items is ascending: strikes 10, 12.5, 15 and price 14 stop at 15 and
        // give 1. An empty list gives 0 as well.
        var index = 0
        for (i in 0 until items.size()) {
            if (items[i].strikePrice <= price) index = i else break
        }
        return index
    }

    override fun getItemCount(): Int = items.size()

    /**
     * Inflates with the base adapter's inflater; these rows carry no click handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChainHolder =
        ChainHolder(ItemOptionChainBinding.inflate(inflater, parent, false))

    /**
     * This is the LinkRecyclerAdapter bind hook, and it refills every column of the row at this
     * position from its OptionChainData.
     */
    override fun onBindItem(holder: ChainHolder, position: Int) {
        val option = items[position]
        with(holder.binding) {
            caIcon.visibility = if (OptionDisplayFormatter.isCaFlagged(option)) View.VISIBLE else View.GONE
            strikePriceText.text = OptionDisplayFormatter.formatStrikePrice(option)
            latestPriceText.text = OptionDisplayFormatter.formatLatestPrice(option)
            // Price and change take the change colour and the rate takes getRocColor. The bid,
            // ask, volume, amount, open-interest and implied-volatility cells keep the layout's
            // colour.
            latestPriceText.setTextColor(OptionDisplayFormatter.getChangeColor(option))
            changeText.text = OptionDisplayFormatter.formatChangeWithSign(option)
            changeText.setTextColor(OptionDisplayFormatter.getChangeColor(option))
            rocText.text = OptionDisplayFormatter.formatRoc(option)
            rocText.setTextColor(OptionDisplayFormatter.getRocColor(option))
            chainBidPriceText.text = OptionDisplayFormatter.formatBidPrice(option)
            chainBidSizeText.text = OptionDisplayFormatter.formatBidVolume(option)
            chainAskPriceText.text = OptionDisplayFormatter.formatAskPrice(option)
            chainAskSizeText.text = OptionDisplayFormatter.formatAskVolume(option)
            volumeText.text = OptionDisplayFormatter.formatVolumeWithUnit(option)
            amountText.text = OptionDisplayFormatter.formatAmount(option)
            chainOpenText.text = OptionDisplayFormatter.formatOpenInterest(option)
            impliedVolatilityText.text = OptionDisplayFormatter.formatImpliedVolatility(option)
        }
    }

    class ChainHolder(val binding: ItemOptionChainBinding) : LinkRecyclerAdapter.LinkViewHolder(binding.root) {
        /**
         * Exposing the row's scroll layout to LinkViewHolder is what lets the base class keep
         * every row's quote columns at the same horizontal offset.
         */
        override val scrollView: LinkHorizontalScrollView? = binding.scrollLayout
    }
}
