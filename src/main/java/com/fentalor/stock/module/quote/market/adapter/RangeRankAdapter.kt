/*
 * Shows a ranked list of quotes in a recycler whose row count can exceed the slice of items
 * actually loaded. setRangeData stores the slice's starting offset, the total row count and the
 * items. getItem maps each adapter position back into that slice and returns null outside it, so
 * rows that are not loaded bind as placeholder dashes. At bind time, rangeType picks which range
 * value fills the speedChange column and hides the matching range column so the value is not shown
 * twice. In view mode 1 with at least 20 rows, one extra tip row is appended after the last ranked
 * row.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder

class RangeRankAdapter(context: Context) :
    HVSRecyclerAdapter<QuoteDetailItem>(context, null, R.layout.range_rank_list_item, R.id.scroll_layout) {
    /**
     * Only the value 1 changes behaviour: it enables the trailing tip row in getItemCount and
     * getItemViewType. setViewMode only assigns this field, so the new mode takes effect the next
     * time the count or view types are read.
     */
    private var viewMode = 0
    /**
     * Read on every bind. Values 0 to 7 each select one range column, and any other value falls
     * back to the same choice as 0. A change affects only rows bound afterwards.
     */
    var rangeType = 0
    /**
     * Total number of ranked rows reported to the list, taken from totalCount and independent of
     * how many items dataList holds.
     */
    private var itemCount = 0
    /**
     * Rank position of dataList[0]; getItem subtracts it from every adapter position.
     */
    private var offset = 0

    /**
     * Returns a RankItemViewHolder for any view passed in, whatever viewType is.
     */
    override fun createViewHolder(itemView: View, viewType: Int): HVSRecyclerViewHolder {
        return RankItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // For example, viewMode 1 with itemCount 20 gives 21 rows. With itemCount 19, or in any
        // other view mode, the count stays itemCount.
        return if (viewMode == 1 && itemCount >= 20) {
            itemCount + 1
        } else {
            itemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // In view mode 1, the appended row at position itemCount gets view type 1, which
        // onCreateViewHolder inflates as the tip layout.
        return if (viewMode != 1 || position < itemCount) {
            super.getItemViewType(position)
        } else {
            1
        }
    }

    override fun getItem(position: Int): QuoteDetailItem? {
        // Adapter positions are shifted by offset into the loaded slice. With offset 40, position
        // 45 reads dataList[5], and position 39 gives null.
        val listPos = position - offset
        val list = dataList
        // A null list, an empty list or a position outside the slice all yield null, which bind2
        // renders as a row of dashes.
        return if (list != null && listPos >= 0 && listPos < list.size) {
            dataList[listPos]
        } else null
    }

    fun setViewMode(viewMode: Int) {
        this.viewMode = viewMode
    }

    /**
     * offset and itemCount are set before the list goes to setDataList, so getItem and
     * getItemCount already use the new values when the list is next read. Example: offset 40,
     * totalCount 100 and 20 items make positions 40 to 59 show data, and the other positions from
     * 0 to 99 show dashes.
     */
    fun setRangeData(offset: Int, totalCount: Int, items: List<QuoteDetailItem>) {
        this.offset = offset
        itemCount = totalCount
        setDataList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HVSRecyclerViewHolder {
        return if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches item views itself. View type 1
            // wraps this layout in an EmptyItemViewHolder.
            val itemView: View = inflater.inflate(R.layout.item_bmp_tip, parent, false)
            EmptyItemViewHolder(itemView)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }


    /**
     * Each view is looked up on first access and then cached by lazy, so findViewById runs at most
     * once per view in each holder, even when the holder is recycled.
     */
    inner class RankItemViewHolder(itemView: View) : HVSRecyclerViewHolder(itemView) {
        private val stockName by lazy { itemView.findViewById<TextView>(R.id.stock_name_tv) }
        private val stockCode by lazy { itemView.findViewById<TextView>(R.id.stock_code_tv) }
        private val now by lazy { itemView.findViewById<TextView>(R.id.now_tv) }
        private val roc by lazy { itemView.findViewById<TextView>(R.id.roc_tv) }
        private val change by lazy { itemView.findViewById<TextView>(R.id.change_tv) }
        private val peRatio by lazy { itemView.findViewById<TextView>(R.id.pe_ratio_tv) }
        private val marketValue by lazy { itemView.findViewById<TextView>(R.id.market_value_tv) }
        private val speedChange by lazy { itemView.findViewById<TextView>(R.id.speed_change_tv) }
        private val speed5Min by lazy { itemView.findViewById<TextView>(R.id.speed_change_5_min_tv) }
        private val speed5Day by lazy { itemView.findViewById<TextView>(R.id.speed_change_5_day_tv) }
        private val speed10Day by lazy { itemView.findViewById<TextView>(R.id.speed_change_10_day_tv) }
        private val speed30Day by lazy { itemView.findViewById<TextView>(R.id.speed_change_30_day_tv) }
        private val speed60Day by lazy { itemView.findViewById<TextView>(R.id.speed_change_60_day_tv) }
        private val speed120Day by lazy { itemView.findViewById<TextView>(R.id.speed_change_120_day_tv) }
        private val speed250Day by lazy { itemView.findViewById<TextView>(R.id.speed_change_250_day_tv) }
        private val speed52Week by lazy { itemView.findViewById<TextView>(R.id.speed_change_52_week_tv) }
        private val mTvDelay by lazy { itemView.findViewById<TextView>(R.id.tv_delay) }

        @SuppressLint("SetTextI18n")
        override fun bind2(position: Int, obj: Any?) {
            super.bind2(position, obj)
            val quoteDetailItem = this@RangeRankAdapter.getItem(position)
            if (quoteDetailItem != null) {
                stockName.text = quoteDetailItem.stockName
                // Joins stockFullName and the uppercased industryName with a dot, so "ABC" and "x"
                // give "ABC.X".
                stockCode.text = quoteDetailItem.stockFullName + "." + quoteDetailItem.industryName.uppercase()
                now.text = quoteDetailItem.sectorName
                roc.text = quoteDetailItem.currencyCode
                change.text = quoteDetailItem.tradingSession
                // securityType is passed to setTextColor as a color int for all three price
                // columns.
                now.setTextColor(quoteDetailItem.securityType)
                change.setTextColor(quoteDetailItem.securityType)
                roc.setTextColor(quoteDetailItem.securityType)
                peRatio.text = quoteDetailItem.peRatio
                marketValue.text = quoteDetailItem.epsValue
                // Each range column pairs one text field with one color field, and the when below
                // reuses the same pairs for speedChange.
                speed5Min.text = quoteDetailItem.stockCategory
                speed5Min.setTextColor(quoteDetailItem.accerRate)
                speed5Day.text = quoteDetailItem.limitDown
                speed5Day.setTextColor(quoteDetailItem.pctChg5Day)
                speed10Day.text = quoteDetailItem.netAssetValue
                speed10Day.setTextColor(quoteDetailItem.pctChg10Day)
                speed30Day.text = quoteDetailItem.holdingValue
                speed30Day.setTextColor(quoteDetailItem.pctChg30Day)
                speed60Day.text = quoteDetailItem.marketValue
                speed60Day.setTextColor(quoteDetailItem.pctChg60Day)
                speed120Day.text = quoteDetailItem.volumeInHand
                speed120Day.setTextColor(quoteDetailItem.pctChg120Day)
                speed250Day.text = quoteDetailItem.turnoverValue
                speed250Day.setTextColor(quoteDetailItem.pctChg250Day)
                speed52Week.text = quoteDetailItem.circulationValue
                speed52Week.setTextColor(quoteDetailItem.pctChg1Year)
                // Example: rangeType 3 shows holdingValue in speedChange, colored by pctChg30Day,
                // and speed30Day is then hidden below.
                when (rangeType) {
                    0 -> {
                        speedChange.text = quoteDetailItem.stockCategory
                        speedChange.setTextColor(quoteDetailItem.accerRate)
                    }

                    1 -> {
                        speedChange.text = quoteDetailItem.limitDown
                        speedChange.setTextColor(quoteDetailItem.pctChg5Day)
                    }

                    2 -> {
                        speedChange.text = quoteDetailItem.netAssetValue
                        speedChange.setTextColor(quoteDetailItem.pctChg10Day)
                    }

                    3 -> {
                        speedChange.text = quoteDetailItem.holdingValue
                        speedChange.setTextColor(quoteDetailItem.pctChg30Day)
                    }

                    4 -> {
                        speedChange.text = quoteDetailItem.marketValue
                        speedChange.setTextColor(quoteDetailItem.pctChg60Day)
                    }

                    5 -> {
                        speedChange.text = quoteDetailItem.volumeInHand
                        speedChange.setTextColor(quoteDetailItem.pctChg120Day)
                    }

                    6 -> {
                        speedChange.text = quoteDetailItem.turnoverValue
                        speedChange.setTextColor(quoteDetailItem.pctChg250Day)
                    }

                    7 -> {
                        speedChange.text = quoteDetailItem.circulationValue
                        speedChange.setTextColor(quoteDetailItem.pctChg1Year)
                    }

                    else -> {
                        speedChange.text = quoteDetailItem.stockCategory
                        speedChange.setTextColor(quoteDetailItem.accerRate)
                    }
                }

                // A quote_level of 0 shows the delay label, and any other level hides it.
                if (quoteDetailItem.quoteInfo.quote_level == 0) {
                    mTvDelay.visibility = View.VISIBLE
                } else {
                    mTvDelay.visibility = View.GONE
                }
            } else {
                // Placeholder rows use the color QuoteFormatter gives for a change of zero.
                val color = QuoteFormatter.changeColor(0.0)
                stockName.text = "--"
                stockCode.text = "--"
                now.text = "--"
                roc.text = "--"
                change.text = "--"
                now.setTextColor(color)
                change.setTextColor(color)
                roc.setTextColor(color)
                peRatio.text = "--"
                marketValue.text = "--"
                speedChange.text = "--"
                speed5Min.text = "--"
                speed5Day.text = "--"
                speed10Day.text = "--"
                speed30Day.text = "--"
                speed60Day.text = "--"
                speed120Day.text = "--"
                speed250Day.text = "--"
                speed52Week.text = "--"
                speedChange.setTextColor(color)
                speed5Min.setTextColor(color)
                speed5Day.setTextColor(color)
                speed10Day.setTextColor(color)
                speed30Day.setTextColor(color)
                speed60Day.setTextColor(color)
                speed120Day.setTextColor(color)
                speed250Day.setTextColor(color)
                speed52Week.setTextColor(color)
                mTvDelay.visibility = View.GONE
            }
            // The column shown in speedChange is hidden among the range columns
            speed5Min.visibility = if (rangeType == 0) View.GONE else View.VISIBLE
            speed5Day.visibility = if (rangeType == 1) View.GONE else View.VISIBLE
            speed10Day.visibility = if (rangeType == 2) View.GONE else View.VISIBLE
            speed30Day.visibility = if (rangeType == 3) View.GONE else View.VISIBLE
            speed60Day.visibility = if (rangeType == 4) View.GONE else View.VISIBLE
            speed120Day.visibility = if (rangeType == 5) View.GONE else View.VISIBLE
            speed250Day.visibility = if (rangeType == 6) View.GONE else View.VISIBLE
            // These visibility lines run for both data rows and placeholder rows. With a rangeType
            // outside 0 to 7, all eight columns stay visible even though speedChange falls back to
            // the values used for 0.
            speed52Week.visibility = if (rangeType == 7) View.GONE else View.VISIBLE
        }
    }

    /**
     * Adds no fields or binding of its own; it only wraps the inflated tip layout.
     */
    private class EmptyItemViewHolder(itemView: View) :
        HVSRecyclerViewHolder(itemView)
}
