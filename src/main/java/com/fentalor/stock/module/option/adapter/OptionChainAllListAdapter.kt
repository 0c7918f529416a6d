/*
 * Shows an option chain where each row pairs a call and a put at one strike, kept in a SortedList
 * ordered by ascending strike price. The SortedList callback is bound to this adapter, so changes
 * made through items send the RecyclerView notifications themselves. Taps on a row's call or put
 * view go to separate callbacks with the row position. findStrikeIndex lets a caller find the row
 * nearest the underlying price.
 */
package com.fentalor.stock.module.option.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutOptionChainListAllItemBinding
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.module.option.model.OptionChainPair
import com.fentalor.stock.module.option.view.OptionChainCallItem
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick

class OptionChainAllListAdapter : RecyclerView.Adapter<OptionChainAllListAdapter.OptionChainAllListViewHolder>() {
    
    /**
     * Pairs with equal strikes compare as 0. SortedList then uses areItemsTheSame to decide
     * whether an incoming pair replaces an existing row or is inserted beside it.
     * areContentsTheSame only decides whether a replaced row is redrawn.
     */
    val items: SortedList<OptionChainPair> = SortedList(OptionChainPair::class.java,
        object : SortedListAdapterCallback<OptionChainPair>(this) {
            override fun compare(o1: OptionChainPair, o2: OptionChainPair): Int {
                return if (o1.strikePrice > o2.strikePrice) 1 else if (o1.strikePrice < o2.strikePrice) -1 else 0
            }

            override fun areContentsTheSame(oldItem: OptionChainPair, newItem: OptionChainPair): Boolean {
                return OptionDisplayFormatter.areContentsEqual(oldItem.call, newItem.call) && 
                       OptionDisplayFormatter.areContentsEqual(oldItem.put, newItem.put)
            }

            // Identity needs the same strike, and the first pair's call flag must match what
            // OptionDisplayFormatter.hasCaFlag reports for the second pair.
            override fun areItemsTheSame(item1: OptionChainPair, item2: OptionChainPair): Boolean {
                return item1.strikePrice == item2.strikePrice &&
                        item1.call.isCaFlag == OptionDisplayFormatter.hasCaFlag(item2)
            }
        })

    var underlyingPrice = 0.0

    override fun getItemCount(): Int {
        return items.size()
    }

    /**
     * Set through setClickCallbacks; either may be null, and then taps on that side do nothing.
     */
    private var callClickCallback: ((Int)->Unit)?=null
    private var putClickCallback:  ((Int)->Unit)?=null

    fun setClickCallbacks(callCallback: ((Int) -> Unit)?, putCallback: ((Int) -> Unit)?) {
        this.callClickCallback = callCallback
        this.putClickCallback = putCallback
    }

    /**
     * The super call runs the two-argument onBindViewHolder, which fully binds the row, before
     * either branch below. A non-empty payload list only resets both sides to the foreground
     * colour and leaves their data as bound.
     */
    override fun onBindViewHolder(holder: OptionChainAllListViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            holder.bind(position, getItem(position))
        } else {
            val item = getItem(position)
            val callOption = item?.call
            val putOption = item?.put
            holder.callItem.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
            holder.putItem.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
        }
    }

    /**
     * Returns null instead of throwing for any index outside 0 until items.size(), such as
     * RecyclerView.NO_POSITION.
     */
    fun getItem(position: Int): OptionChainPair? {
        return if (position < 0 || position >= items.size()) null else items[position]
    }

    override fun onBindViewHolder(holder: OptionChainAllListViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    //返回小于等于underlyingPrice 的strike对应的index
    fun findStrikeIndex(underlyingPrice: Double): Int {
        // A price below the first strike maps to 0, and a price above the last strike maps to the
        // last index. Otherwise the loop finds the last strike at or below the price. With strikes
        // 100, 105, 110: 107 gives 1, 95 gives 0 and 120 gives 2. Exactly 110 also gives 2,
        // because the last row treats price + 1 as its next strike. An empty list returns 0.
        if (items.size() == 0) {
            return 0
        }
        if ((items[0]?.strikePrice ?: 0.0) > underlyingPrice) {
            return 0
        }
        if ((items[items.size() - 1]?.strikePrice ?: 0.0) < underlyingPrice) {
            return items.size() - 1
        }
        for (i in 0 until items.size()) {
            val cur = items[i].strikePrice
            val next = if (i == items.size() - 1) underlyingPrice + 1 else items[i + 1].strikePrice
            if (cur <= underlyingPrice && next > underlyingPrice) {
                return i
            }
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionChainAllListViewHolder {
        val binding = LayoutOptionChainListAllItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionChainAllListViewHolder(binding)
    }

    inner class OptionChainAllListViewHolder(private val binding: LayoutOptionChainListAllItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val strikeText: TextView = binding.strike
        private val strikeLayout: LinearLayout = binding.strikeLayout
        val callItem: OptionChainCallItem = binding.callItem
        val putItem: OptionChainCallItem = binding.putItem

        init {
            // bindingAdapterPosition is read at tap time, not captured at bind, so the callback
            // gets the row's current position after inserts or removals.
            callItem.setOnSafeClick {
                callClickCallback?.invoke( bindingAdapterPosition)
            }
            putItem.setOnSafeClick {
                putClickCallback?.invoke( bindingAdapterPosition)
            }
        }

        /**
         * Each call resets the background and data of both sides, so a recycled holder keeps
         * nothing from its previous row. A null item hides the CA icon and passes null to both
         * setData calls.
         */
        fun bind(index: Int, item: OptionChainPair?) {
            val callData = item?.call
            val putData = item?.put

            binding.caIcon.visibility = if (item != null &&
                (item.call.isCaFlag || item.put.isCaFlag)) View.VISIBLE else View.GONE
            strikeText.text = OptionDisplayFormatter.formatValue(item)

            callItem.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))

            callItem.setData(callData)

            putItem.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
            putItem.setData(putData)
        }
    }

}
