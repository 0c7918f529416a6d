/*
 * Shows a two-column grid with one cell for each title id that the strategy lists, and keeps a
 * LinkedHashMap of row data in the same order. Each quote that reaches quoteInfoObserver goes to
 * the strategy, which writes the rows. The i-th map entry is then bound to the i-th grid cell.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewCryptoPankouBinding
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView
import com.fentalor.stock.module.quote.view.stockdetail.StockBasicView
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * The quote panel of a crypto pair: the basic price view, then one grid cell per row of
 * CryptosStrategy, filled from each quote.
 */
class CryptoPankouView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val strategy: IPankouStrategy = CryptosStrategy()
    /**
     * Insertion order follows initModel, and the observer relies on it to pair entries with cells
     * by index. A repeated title id would keep one entry but add two cells, so the last cell would
     * never be bound.
     */
    private val data = LinkedHashMap<Int?, PankouData>()
    private val binding: ViewCryptoPankouBinding

    init {
        orientation = VERTICAL
        // The two-argument binding inflate puts the layout's views straight into this
        // LinearLayout, so they stack vertically.
        binding = ViewCryptoPankouBinding.inflate(LayoutInflater.from(context), this)
        binding.pankouGridLayout.columnCount = 2
        for (titleId in strategy.initModel()) {
            data[titleId] = PankouData(ResUtils.getAppString(titleId))
            // The item is not attached yet, so the grid supplies its own layout params, which the
            // cast below needs.
            val item = LayoutInflater.from(context).inflate(R.layout.item_pankou, binding.pankouGridLayout, false)
            // The two columns share the panel's width equally, each cell filling its half.
            (item.layoutParams as GridLayout.LayoutParams).apply { width = 0; columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) }
            binding.pankouGridLayout.addView(item)
        }
    }

    val stockBasicView: StockBasicView
        get() = binding.stockBasicView

    /**
     * A null quote is skipped, so the previous values stay on screen.
     */
    val quoteInfoObserver = Observer<QuoteInfo> { info ->
        if (info == null) return@Observer
        strategy.processData(info, data)
        data.values.forEachIndexed { index, pankouData ->
            (binding.pankouGridLayout.getChildAt(index) as PankouInfoView).apply {
                setTitle(pankouData.title)
                setValue(pankouData.value)
                setColor(pankouData.color)
                visibility = pankouData.visibility
            }
        }
    }
}
