/*
 * Shows one side of an option chain as rows of OptionChainData sorted by ascending strike, with
 * the same SortedList ordering and strike search as the paired-row adapter. Setting
 * underlyingPrice redraws only the rows on screen by sending the new price as a change payload.
 * That payload reaches the payload branch of onBindViewHolder. Tapping a row hands its position to
 * selectionCallback.
 */
package com.fentalor.stock.module.option.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutOptionChainListItemBinding
import com.fentalor.stock.module.option.OptionDisplayFormatter
import com.fentalor.stock.module.option.view.OptionChainCallItem
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.common.callback.SingleConsumer
import com.yx.quote.domainmodel.model.quote.data.OptionChainData
import java.lang.ref.WeakReference

class OptionChainListAdapter(recyclerView: RecyclerView) : RecyclerView.Adapter<OptionChainListAdapter.OptionChainListViewHolder>() {
    var selectedIndex = 1
    val items: SortedList<OptionChainData> = SortedList(OptionChainData::class.java,
        object : SortedListAdapterCallback<OptionChainData>(this) {
            override fun compare(o1: OptionChainData, o2: OptionChainData): Int {
                return if (o1.strikePrice > o2.strikePrice) 1 else if (o1.strikePrice < o2.strikePrice) -1 else 0
            }

            override fun areContentsTheSame(oldItem: OptionChainData, newItem: OptionChainData): Boolean {
                return OptionDisplayFormatter.areContentsEqual(oldItem, newItem)
            }

            override fun areItemsTheSame(item1: OptionChainData, item2: OptionChainData): Boolean {
                // Rows with equal strikes are the same item only if their CA flags also match, so
                // a flagged and an unflagged contract at one strike occupy separate rows.
                return item1.strikePrice == item2.strikePrice && item1.isCaFlag == item2.isCaFlag
            }
        })

    /**
     * Held weakly so the adapter does not keep the RecyclerView alive; once it is gone, the price
     * setter only stores the value.
     */
    private val recyclerViewRef = WeakReference<RecyclerView?>(recyclerView)
    var underlyingPrice = 0.0
        set(value) {
            if (value == field) return
            field = value
            val layoutManager = recyclerViewRef.get()?.layoutManager as? LinearLayoutManager ?: return
            val visibleStart = layoutManager.findFirstVisibleItemPosition()
            val visibleEnd = layoutManager.findLastVisibleItemPosition()
            if (visibleStart != -1) {
                notifyItemRangeChanged(visibleStart, visibleEnd - visibleStart + 1, field)
            }
        }

    override fun getItemCount(): Int {
        return items.size()
    }

    var selectionCallback: SingleConsumer<in Int>? = null

    /**
     * The super call first runs the full two-argument bind. A payload, such as the price from
     * underlyingPrice, then only resets the row background. Out-of-range indices return before
     * touching the holder.
     */
    override fun onBindViewHolder(holder: OptionChainListViewHolder, index: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, index, payloads)

        if (payloads.isEmpty()) {
            holder.bind(index, getItem(index))
        } else {
            val item = getItem(index) ?: return
            holder.callItem.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
        }
    }

    /**
     * Returns null for indices outside the list, including the RecyclerView.NO_POSITION a tap may
     * pass.
     */
    fun getItem(index: Int): OptionChainData? {
        return if (index < 0 || index >= items.size()) null else items[index]
    }

    override fun onBindViewHolder(holder: OptionChainListViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    //返回小于等于underlyingPrice 的strike对应的index
    fun findStrikeIndex(underlyingPrice: Double): Int {
        // Finds the index of the last strike at or below the price, clamped to 0 and the last
        // index, and returns 0 for an empty list.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionChainListViewHolder {
        val binding = LayoutOptionChainListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionChainListViewHolder(binding)
    }

    inner class OptionChainListViewHolder(private val binding: LayoutOptionChainListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val callItem: OptionChainCallItem = binding.callItem
        init {
            // Reads bindingAdapterPosition at tap time, so the callback gets the current row, or
            // NO_POSITION if the holder no longer has one.
            binding.root.setOnSafeClick {
                selectionCallback?.accept(bindingAdapterPosition)
            }
        }

        fun bind(index: Int, option: OptionChainData?) {
            binding.caIcon.visibility = if (option != null && option.isCaFlag) View.VISIBLE else View.GONE
            // Shows "--" both for a missing option and when the formatter yields null.
            binding.strike.text = if (option == null) "--" else OptionDisplayFormatter.formatStrikePrice(option) ?: "--"
            callItem.setData(option)
            // The background is reset only when there is an option to show.
            if (option != null) {
                binding.callItem.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
            }
        }
    }
}
