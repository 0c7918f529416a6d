/*
 * Shows a titled block of stock names in a flow layout that can be folded to one line or unfolded
 * to three. applyFold updates the more arrow, the line limit and the clear button together, then
 * re-renders the names. setStocks swaps the list and re-renders. A tapped name is turned back into
 * its Stock by index and passed to callBack.
 */
package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.views.OnItemClickListener
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.Stock

class StockFlowLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Folded (the default) limits the flow to one line and hides the clear button.
     */
    private var folded = true
    private var clearVisible = true

    private var stocks = ArrayList<Stock>()

    private var titleView: TextView? = null
    var moreV: TextView? = null
    private var flowLayout: YFlowLayout? = null
    var clearV: TextView? = null
    var callBack: OnStockClickListener? = null

    init {
        orientation = VERTICAL
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_stock_flow, this)
        titleView = findViewById(R.id.tv_title)
        findViewById<View>(R.id.tv_sub_title).visibility = View.GONE
        flowLayout = findViewById(R.id.layout_flow)
        flowLayout?.maxLines = if (folded) 1 else 3
        // The reported id is used as an index into stocks, so the children must stay in list
        // order, which renderStocks keeps.
        flowLayout?.setCallBack(object : OnItemClickListener {
            override fun onItemClick(id: Int) {
                callBack?.onStockClick(stocks[id])
            }
        })

        moreV = findViewById(R.id.tv_more)
        ResUtils.setRightDrawable(context, moreV!!, R.drawable.selector_search_flow, DensityUtils.dpToPx(15f), DensityUtils.dpToPx(15f))
        // Clearing the text leaves only the 15dp arrow drawable, whose look follows the isSelected
        // state set in applyFold.
        moreV?.text = null

        clearV = findViewById(R.id.tv_clear)
        // The clear button shows only when it is allowed and the block is unfolded; applyFold and
        // setClearVisible apply the same rule.
        clearV?.visibility = if (clearVisible && !folded) View.VISIBLE else View.GONE
    }

    fun isFolded(): Boolean {
        return folded
    }

    fun setStocks(stocks: ArrayList<Stock>) {
        this.stocks = stocks
        renderStocks()
    }

    fun renderStocks() {
        flowLayout?.removeAllViews()
        for (stock in stocks) {
            val tv = LayoutInflater.from(context).inflate(R.layout.hot_search_item, flowLayout, false) as TextView
            tv.text = stock.name
            flowLayout?.addView(tv)
        }
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    fun applyFold(folded: Boolean) {
        this.folded = folded
        moreV?.isSelected = !this.folded
        flowLayout?.maxLines = if (!this.folded) 3 else 1
        clearV?.visibility = if (clearVisible && !this.folded) View.VISIBLE else View.GONE
        renderStocks()
    }

    fun setClearVisible(visible: Boolean) {
        clearVisible = visible
        clearV?.visibility = if (clearVisible && !folded) View.VISIBLE else View.GONE
    }

    /**
     * Changes only the flag; the line limit, arrow and clear button keep their state until
     * applyFold or setClearVisible runs.
     */
    fun setFold(fold: Boolean) {
        this.folded = fold
    }

}
