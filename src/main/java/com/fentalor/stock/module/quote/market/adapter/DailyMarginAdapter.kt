/*
 * Shows margin quote rows in a list that also scrolls sideways, where the adapter may hold only
 * part of a longer list. setData stores the loaded slice together with its start offset and the
 * total row count. getItemCount is based on that count, not on the list size. getItem turns a
 * position into a slice index and returns null outside the slice, and RankItemViewHolder then
 * shows "--" placeholders. The mode field is shared by the count, the view type and the binding:
 * mode 1 can add a trailing tip row, and mode 0 shows the delay label. setMode only stores the
 * value, so rows already bound keep their look until they are bound again.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteDetailItem
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import java.util.Locale

class DailyMarginAdapter(context: Context) :
    HVSRecyclerAdapter<QuoteDetailItem>(context, null, R.layout.margin_daily_stock_list_item, R.id.scroll_layout) {

    /**
     * 0 makes bound rows show the delay label; 1 allows the trailing tip row and hides the delay
     * label.
     */
    private var mode: Int = 0
    /**
     * Total number of rows reported to the list; it can be larger than the loaded slice.
     */
    private var count: Int = 0
    /**
     * Adapter position of the first element of the loaded slice.
     */
    private var offset: Int = 0

    /**
     * Every stock row holder made here is a RankItemViewHolder, which binds through getItem.
     */
    override fun createViewHolder(view: View, viewType: Int): HVSRecyclerViewHolder {
        return RankItemViewHolder(view)
    }

    // In mode 1, once there are at least 20 rows, one extra tip row follows them
    override fun getItemCount(): Int {
        if (mode == 1 && count >= 20) {
            return count + 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // The trailing tip row after the stock rows gets view type 1, which onCreateViewHolder
        // inflates with the tip layout instead of a stock row.
        if (mode == 1 && count >= 20 && position == count) {
            return 1
        }
        return super.getItemViewType(position)
    }

    /**
     * Turns a position into a slice index by subtracting offset. With offset 20 and 20 loaded
     * items, position 25 gives item 5, while positions 10 and 45 give null.
     */
    override fun getItem(index: Int): QuoteDetailItem? {
        var index = index
        val list = dataList
        index -= offset
        if (list == null || index < 0 || index >= list.size) {
            return null
        }
        return list[index]
    }

    /**
     * Nothing checks count against offset plus list size, so positions outside the slice bind as
     * placeholder rows.
     */
    fun setData(offset: Int, count: Int, list: List<QuoteDetailItem>) {
        this.offset = offset
        this.count = count
        this.setDataList(list)
    }

    /**
     * View type 1, the tip row, gets a holder with no bound fields. All other types use the base
     * inflation.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HVSRecyclerViewHolder {
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_bmp_tip, parent, false)
            EmptyRankHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Returns only the loaded slice, not count rows.
     */
    fun getStockList(): List<QuoteDetailItem> {
        return dataList
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    private class EmptyRankHolder(itemView: View) : HVSRecyclerViewHolder(itemView)

    inner class RankItemViewHolder(itemView: View) : HVSRecyclerViewHolder(itemView) {

        private val stockNameView by lazy { itemView.findViewById<TextView>(R.id.stock_name_tv) }//股票名字
        private val stockCodeView by lazy { itemView.findViewById<TextView>(R.id.stock_code_tv) }//股票代碼
        private val nowView by lazy { itemView.findViewById<TextView>(R.id.now_tv) }//現價

        private val rocView by lazy { itemView.findViewById<TextView>(R.id.roc_tv) }//漲跌幅
        private val changeView by lazy { itemView.findViewById<TextView>(R.id.change_tv) }//漲跌額
        private val minMarginView by lazy { itemView.findViewById<TextView>(R.id.tv_min_margin) }//最小可用保證金
        private val marginRatioView by lazy { itemView.findViewById<TextView>(R.id.margin_ratio_tv) }//保證金比率
        private val delayView by lazy { itemView.findViewById<TextView>(R.id.tv_delay) }//延遲

        /**
         * Each view is set in both branches, because recycled holders would otherwise keep the
         * text, colour or visibility of an earlier row.
         */
        override fun bind2(position: Int, data: Any?) {
            super.bind2(position, data)
            val item = getItem(position)
            if (item != null) {
                stockNameView.text = item.stockName
                // The code line joins stockFullName and industryName, upper-cased with the default
                // locale, using a dot.
                stockCodeView.text = "${item.stockFullName}.${item.industryName.uppercase(Locale.getDefault())}"
                nowView.text = item.sectorName
                rocView.text = item.currencyCode
                changeView.text = item.tradingSession
                // securityType is used as the text colour for the three price views.
                nowView.setTextColor(item.securityType)
                changeView.setTextColor(item.securityType)
                rocView.setTextColor(item.securityType)
                minMarginView.text = item.highPrice
                // The ratio gets an "X" suffix, so a gearingRatio of 5 shows as "5X".
                marginRatioView.text = "${item.gearingRatio}X"
                if (mode == 0) {
                    delayView.visibility = View.VISIBLE
                } else {
                    delayView.visibility = View.GONE
                }
            } else {
                // Rows outside the slice use the colour for zero change, and the delay label is
                // hidden.
                val color = QuoteFormatter.getChangeColor(0.0)
                stockNameView.text = "--"
                stockCodeView.text = "--"
                nowView.text = "--"
                changeView.text = "--"
                rocView.text = "--"
                minMarginView.text = "--"
                marginRatioView.text = "--"
                nowView.setTextColor(color)
                changeView.setTextColor(color)
                rocView.setTextColor(color)
                delayView.visibility = View.GONE
            }

        }

    }

}
