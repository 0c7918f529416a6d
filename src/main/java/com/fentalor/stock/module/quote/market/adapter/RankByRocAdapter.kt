/*
 * Backs a ranked stock list whose row count is set apart from the loaded data, so only a window of
 * rows holds real items. `setData` stores the window's start (`dataOffset`), the total row count
 * and the list together, then rebinds every row. `onBindViewHolder` maps each adapter position
 * into that window and shows "--" placeholders outside it. A row click passes through
 * `ClickGuard`, builds an identifier list from all loaded items, and opens `StockDetailActivity`
 * at the tapped item's index in that list.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.ClickGuard
import java.util.Locale

class RankByRocAdapter(private val context: Context) : RecyclerView.Adapter<ItemHolder>() {
    private var showRankIcon = false
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null until `setData`; `itemCount` starts at 0, so no row is bound before a list exists
     * for the `!!` reads in `onBindViewHolder`.
     */
    private var stockList: List<QuoteDetailItem>? = null

    /**
     * Adapter position of `stockList[0]`; e.g. offset 20 with 30 items makes positions 20..49 real
     * rows.
     */
    private var dataOffset = 0
    private var itemCount = 0
    private var highlighted = false
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = inflater.inflate(R.layout.item_rank_by_roc, parent, false)
        return ItemHolder(view)
    }

    /**
     * `itemCount` may exceed `dataOffset` plus the list size; the extra rows bind as placeholders.
     * `notifyDataSetChanged` rebinds all rows, so every click listener captures a fresh position.
     */
    fun setData(dataOffset: Int, itemCount: Int, dataList: List<QuoteDetailItem>) {
        this.dataOffset = dataOffset
        this.itemCount = itemCount
        stockList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item: QuoteDetailItem?
        // Rows outside the loaded data window show placeholders
        if (position < dataOffset || position - dataOffset >= stockList!!.size) {
            item = null
        } else {
            item = stockList!![position - dataOffset]
        }
        if (item != null) {
            if (holder.nameView != null) {
                holder.nameView!!.text = item.stockName
            }
            if (holder.codeView != null) {
                // Joins `stockFullName` and the default-locale uppercased `industryName` with a
                // dot.
                holder.codeView!!.text = "${item.stockFullName}.${item.industryName.uppercase(Locale.getDefault())}"
            }
            if (holder.priceView != null) {
                holder.priceView!!.text = item.sectorName
            }
            if (holder.rocView != null) {
                holder.rocView!!.text = item.currencyCode
            }
            if (holder.priceView != null) {
                // `securityType` is passed straight to `setTextColor` as the colour int.
                holder.priceView!!.setTextColor(item.securityType)
            }
            if (holder.rocView != null) {
                holder.rocView!!.setTextColor(item.securityType)
            }
            if (holder.delayViewOrNull != null) {
                // `setShowRankIcon` does not notify, so a new flag shows only on rows bound after
                // it is set.
                holder.delayViewOrNull!!.visibility = if (showRankIcon) View.VISIBLE else View.GONE
            }
            holder.itemView.setOnClickListener { v ->
                onStockClick(this@RankByRocAdapter, item,  position,  v)
            }
        } else {
            // Placeholder rows take the colour `QuoteFormatter` gives for a zero change.
            val color = QuoteFormatter.colorForChange(0.0)
            if (holder.nameView != null) {
                holder.nameView!!.text = "--"
            }
            if (holder.codeView != null) {
                holder.codeView!!.text = "--"
            }
            if (holder.priceView != null) {
                holder.priceView!!.text = "--"
            }
            if (holder.rocView != null) {
                holder.rocView!!.text = "--"
            }
            if (holder.priceView != null) {
                holder.priceView!!.setTextColor(color)
            }
            if (holder.rocView != null) {
                holder.rocView!!.setTextColor(color)
            }
            if (holder.delayViewOrNull != null) {
                holder.delayViewOrNull!!.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the count given to `setData`, not the list size.
     */
    override fun getItemCount(): Int {
        return itemCount
    }

    fun setShowRankIcon(showRankIcon: Boolean) {
        this.showRankIcon = showRankIcon
    }

    companion object {
        /**
         * Identifiers are `industryName` and `stockFullName` joined with no separator. The start
         * index comes from `toDataIndex`, so it points at the tapped item within the loaded list.
         */
        private fun onStockClick(adapter: RankByRocAdapter, stock: QuoteDetailItem, position: Int, view: View) {
            if (!ClickGuard.isClickAllowed()) {
                return
            }
            val list = ArrayList<String>()
            if (adapter.stockList != null) {
                list.addAll(adapter.stockList!!.map {  "${it.industryName}${it.stockFullName}" } )
            }
            if (list.isEmpty()) {
                StockDetailActivity.startActivityByCode(adapter.context, stock.industryName, stock.stockFullName)
            } else {
                StockDetailActivity.startActivityWithList(adapter.context, list, adapter.toDataIndex(position))
            }
        }
    }

    /**
     * E.g. position 25 with offset 20 gives list index 5.
     */
    fun toDataIndex(position: Int): Int {
        return position - dataOffset
    }
}
