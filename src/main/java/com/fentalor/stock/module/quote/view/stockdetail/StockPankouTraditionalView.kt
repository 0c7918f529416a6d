/*
 * Shows a stock's quote detail rows in a horizontal grid that snaps page by page, with a row of
 * dots marking the current page. A QuoteDetailSource picked from the stock decides which rows
 * exist and fills them from each QuoteInfo delivered to quoteInfoObserver. The rows live in one
 * ordered map, and every change re-sends them to the adapter and redraws the dots. The number of
 * rows per column follows dealGrade, which also fixes how many items count as one page.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brirotix.support.skin.widget.SkinCompatLinearLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockPankouTraditionalBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.adapter.TraditionalPankouAdapter
import com.fentalor.stock.module.quote.stockquote.detail.QuoteStrategyFactory
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * Quote detail rows of the traditional stock page, paged sideways: a page holds as many rows as
 * the deal view beside it shows levels (setDealGrade), and handicapDot shows one dot per page.
 */
class StockPankouTraditionalView(context: Context, attr: AttributeSet) : SkinCompatLinearLayout(context, attr) {

    private val binding = ViewStockPankouTraditionalBinding.inflate(LayoutInflater.from(context), this)
    private val pankouAdapter = TraditionalPankouAdapter(context)
    /**
     * In a horizontal grid the span count is the number of rows in a column, so items fill each
     * column top to bottom before moving right.
     */
    private val layoutManager = GridLayoutManager(context, DEFAULT_GRADE, RecyclerView.HORIZONTAL, false)
    private var strategy: QuoteDetailSource? = null
    private var viewModel: StockDetailViewModel? = null
    /**
     * Insertion order is initModel's order, which is the order the adapter receives.
     */
    private val rows = LinkedHashMap<Int, QuoteDetailRow>()
    private var dealGrade = DEFAULT_GRADE

    init {
        orientation = VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = pankouAdapter
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dots are refreshed only once a scroll or snap has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateDots()
            }
        })
    }

    fun setViewModel(viewModel: StockDetailViewModel?) {
        this.viewModel = viewModel
        // The stock may be null here. The rows are rebuilt from whatever source results and then
        // pushed to the adapter.
        strategy = QuoteStrategyFactory.createStrategy(viewModel?.stock)
        rebuildRows()
        updateRows()
    }

    fun setDealGrade(grade: Int) {
        // Zero or a negative grade would break the page division in updateDots. An unchanged grade
        // needs no relayout.
        if (grade <= 0 || grade == dealGrade) return
        dealGrade = grade
        layoutManager.spanCount = grade
        updateDots()
    }

    val quoteInfoObserver = Observer<QuoteInfo?> { q ->
        q?.stock?.let {
            val newStrategy = QuoteStrategyFactory.createStrategy(it)
            // Rows are rebuilt only when the kind of source changes, so updates for the same kind
            // keep the existing row objects.
            if (newStrategy.javaClass != strategy?.javaClass) {
                strategy = newStrategy
                rebuildRows()
            }
        }
        // Runs even for a null quote and fills the rows in place.
        strategy?.processData(q, rows)
        updateRows()
    }

    private fun rebuildRows() {
        val source = strategy ?: return
        // Old rows are dropped so keys from a previous source do not linger.
        rows.clear()
        source.initModel().forEach { rows[it] = QuoteDetailRow(it) }
    }

    private fun updateRows() {
        pankouAdapter.setDataList(rows.values.toList())
        updateDots()
    }

    private fun updateDots() {
        // Ceiling division, so 12 rows at grade 5 make 3 pages and 5 rows make 1.
        val pages = (rows.size + dealGrade - 1) / dealGrade
        // An empty or not-yet-laid-out list reports no position (-1), clamped to page 0. A first
        // visible item of 10 at grade 5 means page 2.
        val current = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0) / dealGrade
        // Old dots are removed before the early return, so shrinking to one page clears them.
        binding.handicapDot.removeAllViews()
        // A single page needs no indicator.
        if (pages < 2) return
        val size = DensityUtils.dp2px(5f)
        for (page in 0 until pages) {
            val dot = View(context)
            dot.setBackgroundColor(ResUtils.getAppColor(if (page == current) R.color.textColorDefault else R.color.flat))
            val params = LinearLayout.LayoutParams(size, size)
            // Each dot is 5dp square and spaced 5dp from the previous one.
            params.marginStart = size
            binding.handicapDot.addView(dot, params)
        }
    }

    companion object {
        private const val DEFAULT_GRADE = 5
    }
}
