/*
 * Builds one cell per title id that CryptosStrategy lists and places the cells in a two-column
 * grid. A title-keyed map holds the row data in the same order as the cells. Each quote or ADR/H
 * update lets the strategy write into that map, and refreshRows then copies each entry onto the
 * cell at the same index.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockInfoBinding
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData

/**
 * The quote panel of the stock page in this package: a grid of the strategy's rows filled from
 * each quote, folded to its first row until the arrow opens it.
 */
class StockInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ViewStockInfoBinding.inflate(LayoutInflater.from(context), this)
    private val strategy: IPankouStrategy = CryptosStrategy()
    /**
     * The insertion order matches the order in which init adds the cells, and refreshRows relies
     * on it to pair each entry with a cell by index.
     */
    private val data = LinkedHashMap<Int?, PankouData>()
    private var expand = false
    private var model: BaseDetailViewModel? = null

    init {
        orientation = VERTICAL
        binding.gridLayout.columnCount = COLUMNS
        for (titleId in strategy.initModel()) {
            data[titleId] = PankouData(ResUtils.getAppString(titleId))
            binding.gridLayout.addView(
                LayoutInflater.from(context).inflate(R.layout.item_pankou, binding.gridLayout, false)
            )
        }
        binding.arrowIcon.setOnClickListener {
            expand = !expand
            binding.arrowIcon.rotation = if (expand) 180f else 0f
            refreshRows()
        }
    }

    val quoteInfoObserver = Observer<QuoteInfo> { info ->
        if (info == null) return@Observer
        // The strategy updates data in place. Every quote refreshes the rows, while the ADR
        // observer refreshes only when processData returns non-null.
        strategy.processData(info, data)
        refreshRows()
    }

    /** An ADR/H quote adds its row to the panel. */
    val adrObserver: Observer<ADRHStockData?>? = Observer { adrh ->
        if (adrh != null && strategy.processData(adrh, data) != null) refreshRows()
    }

    fun setViewModel(viewModel: BaseDetailViewModel?) {
        model = viewModel
    }

    private fun refreshRows() {
        data.values.forEachIndexed { index, pankouData ->
            (binding.gridLayout.getChildAt(index) as? PankouInfoView)?.apply {
                setTitle(pankouData.title)
                setValue(pankouData.value)
                setColor(pankouData.color)
                // Example: with COLUMNS at 2, cells at index 2 and beyond are hidden while folded;
                // when expanded, each cell takes the visibility the strategy gave its row.
                visibility = if (!expand && index >= COLUMNS) View.GONE else pankouData.visibility
            }
        }
    }

    private companion object {
        const val COLUMNS = 2
    }
}
