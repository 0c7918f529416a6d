/*
 * Feeds a horizontally scrolling ranking list of warrant brokers. updateItems takes a new list
 * only while the base adapter allows refresh; sortItems then orders it by the selected column and
 * direction and redraws every row. setSortOptions stores the column code and direction, which
 * sortItems and getSortValue read, and re-sorts the current list. Each row holder fills its text
 * views from one ListBean, shows "--" for any missing value, and exposes its scroll layout through
 * scrollView.
 */
package com.fentalor.stock.module.quote.warrant.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantBrokerScoreResponse.ListBean
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView
import com.fentalor.stock.views.linkscroll.LinkRecyclerAdapter
import com.fentalor.stock.views.linkscroll.LinkRecyclerView
import com.yx.basic.util.CommonUtils

import java.util.Collections

class WarrantBrokerScoreAdapter(recyclerView: LinkRecyclerView) :
    LinkRecyclerAdapter<WarrantBrokerScoreAdapter.RankItemViewHolder>(recyclerView) {
    private var items: List<ListBean> = listOf()
    /**
     * Column code read by getSortValue. Codes 1 to 7 pick a metric, and any other value, including
     * the default 0, sorts by score.
     */
    private var sortField: Int = 0
    /**
     * False means descending, so by default the highest score comes first.
     */
    private var ascending: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RankItemViewHolder {
        val view = inflater.inflate(
            R.layout.layout_warrant_broker_score_rank_item, parent, false
        )
        return RankItemViewHolder(view)
    }

    override fun onBindItem(holder: RankItemViewHolder, i: Int) {
        holder.bindItem(getItem(i))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null for an index outside the list, and bindItem shows that row as dashes.
     */
    private fun getItem(i: Int): ListBean? {
        if (i < 0 || i >= items.size) {
            return null
        }
        return items[i]
    }

    fun setSortOptions(sortField: Int, ascending: Boolean) {
        this.sortField = sortField
        this.ascending = ascending
        sortItems()
    }

    // Sorts the current list in place.
    private fun sortItems() {
        Collections.sort(items) { left, right ->
            val leftValue = getSortValue(left)
            val rightValue = getSortValue(right)
            // For descending order the operands are swapped instead of the result being negated.
            // Because missing values count as 0, ascending order puts a null spread before a
            // spread of 0.5.
            if (ascending) leftValue.compareTo(rightValue) else rightValue.compareTo(leftValue)
        }
        // A full redraw is needed because any row may have moved.
        notifyDataSetChanged()
    }

    // Value of the selected sort column; missing values count as 0.
    private fun getSortValue(item: ListBean): Double {
        return when (sortField) {
            1 -> item.avgSpread ?: 0.0
            2 -> item.openOnTime ?: 0.0
            3 -> item.liquidity ?: 0.0
            4 -> item.oneTickSpreadProducts ?: 0.0
            5 -> item.oneTickSpreadDuration ?: 0.0
            6 -> item.avgAmount ?: 0.0
            7 -> item.avgVolume ?: 0.0
            else -> item.score ?: 0.0
        }
    }

    fun updateItems(dataList: List<ListBean>) {
        // While refresh is off the new list is dropped, and the old items stay shown.
        if (isRefreshEnable) {
            // The given list is kept as is, so the sort below reorders that same list object.
            items = dataList
            sortItems()
        }
    }

    inner class RankItemViewHolder(view: View) : LinkRecyclerAdapter.LinkViewHolder(view) {

        private val scrollLayout: LinkHorizontalScrollView? =
            itemView.findViewById(R.id.scroll_layout)

        private val nameView: TextView? = itemView.findViewById(R.id.name_tv)
        private val scoreView: TextView? = itemView.findViewById(R.id.zaldavex_score_tv)
        private val avgPriceDiffView: TextView? = itemView.findViewById(R.id.avg_price_diff_tv)
        private val onTimeOpenRateView: TextView? = itemView.findViewById(R.id.on_time_open_rate_tv)
        private val flowAmountView: TextView? = itemView.findViewById(R.id.flow_amount_tv)
        private val accountPriceDiffView: TextView? =
            itemView.findViewById(R.id.account_price_diff_tv)
        private val priceDiffTimeRateView: TextView? =
            itemView.findViewById(R.id.price_diff_time_rate_tv)
        private val amountView: TextView? = itemView.findViewById(R.id.amount_tv)
        private val volumeView: TextView? = itemView.findViewById(R.id.volume_tv)

        fun bindItem(item: ListBean?) {
            if (item == null) {
                nameView?.text = "--"
                scoreView?.text = "--"
                volumeView?.text = "--"
                amountView?.text = "--"
                flowAmountView?.text = "--"
                avgPriceDiffView?.text = "--"
                onTimeOpenRateView?.text = "--"
                accountPriceDiffView?.text = "--"
                priceDiffTimeRateView?.text = "--"
                return
            }

            nameView?.text = item.name
            // The score is truncated toward zero, so 87.9 shows as 87.
            scoreView?.text = item.score?.toInt()?.toString() ?: "--"
            volumeView?.text = item.avgVolume?.let {
                ResUtils.getAppFormattedString(R.string.stock_unit_str, QuoteFormatter.formatCompact(it))
            } ?: "--"
            amountView?.text = item.avgAmount?.let { QuoteFormatter.formatAmount(it) } ?: "--"
            flowAmountView?.text = item.liquidity?.let { QuoteFormatter.formatCompact(it) } ?: "--"
            // The rate is a fraction multiplied by 100 before the percent sign is added, so 0.95
            // becomes 95 plus the formatted decimals.
            onTimeOpenRateView?.text = item.openOnTime?.let {
                CommonUtils.formatDecimal(2, it * 100) + "%"
            } ?: "--"
            // The spread is shown as a plain number with no percent scaling, unlike the two rate
            // columns.
            avgPriceDiffView?.text = item.avgSpread?.let {
                CommonUtils.formatDecimal(2, it)
            } ?: "--"
            // The product count arrives as a Double and is truncated to a whole number.
            accountPriceDiffView?.text = item.oneTickSpreadProducts?.toInt()?.toString() ?: "--"
            priceDiffTimeRateView?.text = item.oneTickSpreadDuration?.let {
                CommonUtils.formatDecimal(2, it * 100) + "%"
            } ?: "--"
        }

        /**
         * Gives the base holder this row's scroll layout. It is null when the inflated layout has
         * no scroll_layout view.
         */
        override val scrollView: LinkHorizontalScrollView? get() {
            return scrollLayout
        }
    }
}
