/*
 * Binds the T-shaped option chain, where each row pairs a call and a put at one strike, kept in
 * ascending strike order by a SortedList handed to the CVRecyclerAdapter base at construction.
 * Rows bind both sides through one helper that writes eleven cells per side, and they shade the
 * in-the-money sides from the stored current price. A bind with any payload skips the cells and
 * only repaints that shading, so a price move can restyle rows cheaply. Taps on either side report
 * the row position to callbacks the owner registers.
 */
package com.fentalor.stock.module.option.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemOptionTchainBinding
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.module.option.model.OptionChainPair
import com.fentalor.stock.views.svscroll.CVRecyclerAdapter
import com.fentalor.stock.views.svscroll.CVRecyclerViewHolder
import com.yx.quote.domainmodel.model.quote.data.OptionChainData

/**
 * The T-shaped chain: the call on the left, the strike in the middle and the put on the right,
 * one row per strike in ascending order. The sides in the money against the current price are
 * shaded. The two sides scroll sideways with the fragment's CVScrollLayout (left_view, right_view).
 */
class OptionTChainAdapter(context: Context) : CVRecyclerAdapter<OptionChainPair, OptionTChainAdapter.TChainHolder>(
    context, R.layout.item_option_tchain, intArrayOf(R.id.left_view, R.id.right_view)
) {

    private val sortedList: SortedList<OptionChainPair> = SortedList(OptionChainPair::class.java,
        object : SortedListAdapterCallback<OptionChainPair>(this) {
            override fun compare(o1: OptionChainPair, o2: OptionChainPair): Int =
                o1.strikePrice.compareTo(o2.strikePrice)

            // One row shows both contracts, so it counts as changed when either the call or the
            // put changed.
            override fun areContentsTheSame(oldItem: OptionChainPair, newItem: OptionChainPair): Boolean =
                OptionDisplayFormatter.areContentsEqual(oldItem.call, newItem.call) &&
                        OptionDisplayFormatter.areContentsEqual(oldItem.put, newItem.put)

            // Identity is the strike plus the pair's corporate-action flag, the same two values
            // getItemId folds into the stable id.
            override fun areItemsTheSame(item1: OptionChainPair, item2: OptionChainPair): Boolean =
                item1.strikePrice == item2.strikePrice &&
                        OptionDisplayFormatter.hasCaFlag(item1) == OptionDisplayFormatter.hasCaFlag(item2)
        })

    /**
     * Holds the price that shade reads on every full bind and every payload bind; it is 0.0 until
     * setCurrentPrice is called.
     */
    private var currentPrice = 0.0
    /**
     * Both callbacks stay null until setOnOptionClickListener is called, and taps before then do
     * nothing.
     */
    private var callClick: ((Int) -> Unit)? = null
    private var putClick: ((Int) -> Unit)? = null

    init {
        // This block must stay below sortedList: Kotlin runs property initializers and init blocks
        // in source order, so placed higher it would hand the base a list not yet assigned.
        setItems(sortedList)
    }

    /**
     * This is the same list the base adapter shows, and edits to it notify the adapter through the
     * sorted-list callback.
     */
    fun getSortedList(): SortedList<OptionChainPair> = sortedList

    fun setCurrentPrice(price: Double) {
        currentPrice = price
    }

    fun setOnOptionClickListener(callClick: (Int) -> Unit, putClick: (Int) -> Unit) {
        this.callClick = callClick
        this.putClick = putClick
    }

    /** Index of the last strike at or below the price; 0 when every strike is above it. */
    fun getPricePosition(price: Double): Int {
        // The loop breaks at the first strike above the price, which is right only for ascending
        // order: strikes 20, 25, 30 and price 29.9 give 1. An empty list gives 0.
        var position = 0
        for (i in 0 until sortedList.size()) {
            if (sortedList[i].strikePrice <= price) position = i else break
        }
        return position
    }

    /** The base adapter has stable ids: a row is its strike (and corporate-action flag). */
    override fun getItemId(position: Int): Long {
        val pair = sortedList[position]
        // The xor only flips the lowest bit: strike 100.0 has bits 0x4059000000000000, and the
        // flagged row gets 0x4059000000000001. Rows that areItemsTheSame treats as one item
        // therefore share an id.
        return java.lang.Double.doubleToLongBits(pair.strikePrice) xor (if (OptionDisplayFormatter.hasCaFlag(pair)) 1L else 0L)
    }

    override fun createViewHolder(view: View, viewType: Int): CVRecyclerViewHolder<*> {
        // The listeners are set once per holder and read bindingAdapterPosition at tap time. That
        // value is -1 while the row has no position, and the callbacks receive it unchanged.
        val holder = TChainHolder(ItemOptionTchainBinding.bind(view))
        holder.binding.leftView.setOnClickListener { callClick?.invoke(holder.bindingAdapterPosition) }
        holder.binding.rightView.setOnClickListener { putClick?.invoke(holder.bindingAdapterPosition) }
        return holder
    }

    /**
     * setCurrentPrice must be called before the payload notification is sent, because shade reads
     * currentPrice when this bind runs, not when the change is posted.
     */
    override fun onBindViewHolder(holder: TChainHolder, position: Int, payloads: MutableList<Any>) {
        // A price payload only repaints the in-the-money shading.
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else holder.shade(sortedList[position], currentPrice)
    }

    override fun onBindViewHolder(holder: TChainHolder, position: Int) {
        // The base realigns the row's scrolled sides first.
        super.onBindViewHolder(holder, position)
        val pair = sortedList[position]
        with(holder.binding) {
            // The strike text is formatted from the whole pair, so it does not depend on which
            // side carries data.
            strikePrice.text = OptionDisplayFormatter.formatValue(pair)
            caFlag.visibility = if (OptionDisplayFormatter.hasCaFlag(pair)) View.VISIBLE else View.GONE
            // Both sides pass their eleven views in the order bindSide indexes them: price,
            // change, rate, bid price, bid size, ask price, ask size, volume, amount, open
            // interest, implied volatility.
            bindSide(pair.call, leftChainPrice, leftChainChange, leftChainRoc, leftChainBidPrice, leftChainBidSize,
                leftChainAskPrice, leftChainAskSize, leftChainVolume, leftChainAmount, leftChainOpen, leftImpliedVolatility)
            bindSide(pair.put, rightChainPrice, rightChainChange, rightChainRoc, rightChainBidPrice, rightChainBidSize,
                rightChainAskPrice, rightChainAskSize, rightChainVolume, rightChainAmount, rightChainOpen, rightImpliedVolatility)
        }
        // Shading runs last on every full bind, so a recycled row never keeps the shading of the
        // strike it showed before.
        holder.shade(pair, currentPrice)
    }

    /**
     * Needs at least eleven views; with fewer, indexing the first missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun bindSide(data: OptionChainData, vararg views: android.widget.TextView) {
        views[0].text = OptionDisplayFormatter.formatLatestPrice(data)
        views[1].text = OptionDisplayFormatter.formatChangeWithSign(data)
        views[2].text = OptionDisplayFormatter.formatRoc(data)
        // Only price, change and rate take the change colour; the quote cells after them keep the
        // layout colour.
        for (i in 0..2) views[i].setTextColor(OptionDisplayFormatter.getChangeColor(data))
        views[3].text = OptionDisplayFormatter.formatBidPrice(data)
        views[4].text = OptionDisplayFormatter.formatBidVolume(data)
        views[5].text = OptionDisplayFormatter.formatAskPrice(data)
        views[6].text = OptionDisplayFormatter.formatAskVolume(data)
        views[7].text = OptionDisplayFormatter.formatVolumeWithUnit(data)
        views[8].text = OptionDisplayFormatter.formatAmount(data)
        views[9].text = OptionDisplayFormatter.formatOpenInterest(data)
        views[10].text = OptionDisplayFormatter.formatImpliedVolatility(data)
    }

    class TChainHolder(val binding: ItemOptionTchainBinding) : CVRecyclerViewHolder<OptionChainPair>(binding.root) {
        /** Calls below the price and puts above it are in the money. */
        fun shade(pair: OptionChainPair, price: Double) {
            // Each colour is worked out from the pair and the price alone, so the payload path
            // needs no other row state.
            binding.leftView.setBackgroundColor(OptionDisplayFormatter.lowPriceColor(pair, price))
            binding.rightView.setBackgroundColor(OptionDisplayFormatter.priceColor(pair, price))
            binding.strikePriceView.setBackgroundColor(OptionDisplayFormatter.lowPriceAccentColor(pair, price))
        }
    }
}
