/*
 * Shows a list of recommended stocks as tappable rows and lets the user expand or collapse that
 * list. Each row shows a stock's name and its signed change percentage, colored by direction.
 * setData stores the list and calls refresh, which rebuilds every row from scratch. The expand
 * button flips the shared expanded flag and calls refresh again, so the container always mirrors
 * stocks and expanded. Tapping a row opens that stock's detail screen from its market and symbol.
 */
package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchHotStockBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.search.api.RecommendResponse
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock

class SearchHotStockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var stocks: List<RecommendResponse.StockBean> = ArrayList()
    /**
     * False shows at most six rows plus a down arrow, and true shows every row plus an up arrow;
     * the flag survives later setData calls.
     */
    private var expanded = false
    val mViewBinding: SearchHotStockBinding
        get() = binding
    private val binding: SearchHotStockBinding

    init {
        inflate(context, R.layout.search_hot_stock, this)
        binding = SearchHotStockBinding.bind(this)
    }

    /**
     * The arrow is chosen from expanded when the button is built, so refresh must recreate the
     * button after each toggle.
     */
    private fun getBtnView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_hot_stock_btn, this, false)
        val ivOrientation = view.findViewById<ImageView>(R.id.iv_orientation)
        ivOrientation.setImageResource(
            if (expanded) R.drawable.ic_search_all_up else R.drawable.ic_search_all_down
        )
        view.setOnClickListener { toggleExpanded(this, it) }
        return view
    }

    /**
     * The loop runs i one step past the last index so the trailing button can be placed. With 8
     * stocks collapsed, it adds rows 0–5, then the button at i = 6, and stops. Expanded, it adds
     * rows 0–7, then the up button at i = 8. With 4 stocks it adds rows 0–3 and no button.
     */
    private fun refresh() {
        binding.stockContainer.removeAllViews()
        val size = stocks.size
        for (i in 0..size) {
            // collapsed lists longer than six show six items followed by the expand button
            if (size > 6 && !expanded && i == 6) {
                binding.stockContainer.addView(getBtnView())
                break
            }
            if (i < size) {
                binding.stockContainer.addView(createStockItemView(stocks[i]))
            } else if (expanded && i == size) {
                binding.stockContainer.addView(getBtnView())
            }
            if (i == size) break
        }
    }

    private fun createStockItemView(stockBean: RecommendResponse.StockBean): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_hot_stock, this, false)
        val tvStockName = view.findViewById<TextView>(R.id.tv_stock_name)
        val tvStockRoc = view.findViewById<TextView>(R.id.tv_stock_roc)

        tvStockRoc.setTextColor(QuoteFormatter.getRocColor(stockBean.roc))
        tvStockRoc.text = "${CommonUtils.formatWithSign(2, stockBean.roc)}%"
        tvStockName.text = stockBean.name

        // Market and symbol are captured here, so a click opens this row's stock even after
        // refresh rebuilds the list.
        val market = stockBean.market
        val symbol = stockBean.symbol

        view.setOnClickListener { openStockDetail(this, market, symbol, it) }
        return view
    }

    /**
     * Null or empty input hides the whole view and leaves the previous list and the expanded state
     * untouched.
     */
    fun setData(stockList: List<RecommendResponse.StockBean>?) {
        if (stockList != null && stockList.size > 0) {
            visibility = VISIBLE
            stocks = stockList
            this.refresh()
        } else {
            visibility = GONE
        }
    }

    companion object {

        private fun openStockDetail(
            host: SearchHotStockView,
            market: String?,
            symbol: String?,
            view: View,
        ) {
            StockDetailActivity.startActivityBySecuId(host.context, Stock.newStock(market, symbol))
        }

        private fun toggleExpanded(host: SearchHotStockView, view: View) {
            host.expanded = !host.expanded
            host.refresh()
        }
    }

}
