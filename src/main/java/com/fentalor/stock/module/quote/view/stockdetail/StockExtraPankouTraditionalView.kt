/*
 * Lays out a stock's traditional order-book style detail rows in a fixed item layout. A strategy
 * picked from the stock decides which grades of rows exist. Both the view model setter and the
 * quote observer rebuild the rows when the strategy type changes. The strategy's processData fills
 * the rows from each quote, and updateRows hands a snapshot to the adapter. Nothing shows until
 * either the setter or a quote carrying a stock has picked a strategy.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.fentalor.stock.databinding.ItemTraditionalPankouBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.detail.QuoteStrategyFactory
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource
import com.fentalor.stock.views.fixItemLayout.FixItemAdapter
import com.fentalor.stock.views.fixItemLayout.FixItemLayout
import com.fentalor.stock.views.fixItemLayout.ItemHolder
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class StockExtraPankouTraditionalView constructor(context: Context, attr: AttributeSet) : FixItemLayout(context, attr), LifecycleObserver {
    private var pankouStrategy: QuoteDetailSource? = null
    private var grades = IntArray(0)
    /**
     * Keyed by grade in insertion order, so rows display in the order computeModel returned their
     * grades, and a repeated grade yields one row.
     */
    private val rows = LinkedHashMap<Int, QuoteDetailRow>()

    private val pankouAdapter: PankouAdapter by lazy {
        PankouAdapter(context)
    }

    var viewModel: StockDetailViewModel? = null
        set(value) {
            field = value
            // Each new view model rebuilds the rows for its stock's strategy and shows them before
            // any quote data arrives.
            pankouStrategy = QuoteStrategyFactory.createStrategy(value?.stock)
            rebuildRows()
            updateRows()
        }

    init {
        setAdapter(pankouAdapter)
    }

    private fun rebuildRows() {
        val strategy = pankouStrategy?: return
        // Uses the view model's level, or 0 when there is no view model.
        val grades = strategy.computeModel(viewModel?.level ?: 0, 5, true)
        this.grades = grades
        // Old rows are dropped so that grades the strategy no longer produces disappear.
        rows.clear()
        for (grade in grades) {
            rows.put(grade, QuoteDetailRow(grade))
        }
    }

    val quoteInfoObserver = Observer<QuoteInfo?> { q ->
        //更新数据之后，如果market等信息更新了，及时处理下
        q?.stock?.let {
            val newStrategy = QuoteStrategyFactory.createStrategy(it)
            // Rows are rebuilt only when the strategy class differs, so quotes for the same kind
            // of stock keep the existing row objects and their values.
            if (newStrategy.javaClass != pankouStrategy?.javaClass) {
                pankouStrategy = newStrategy
                rebuildRows()
            }
        }
        // Without a strategy the rows are left unchanged but are still pushed to the adapter.
        pankouStrategy?.processData(q, rows)
        updateRows(q)
    }

    private fun updateRows(
        q: QuoteInfo? = null
    ) {
        // The adapter receives a new list copied from the rows in their current order.
        val dataList = rows.values.toList()
        pankouAdapter.setDataList(dataList)
    }

    class PankouAdapter(context: Context) : FixItemAdapter<PankouAdapter.PankouViewHolder, QuoteDetailRow>(context) {
        override fun createView(parent: ViewGroup): PankouViewHolder {
            val itemView = ItemTraditionalPankouBinding.inflate(LayoutInflater.from(context), parent, false)
            return PankouViewHolder(itemView)
        }

        override fun bindView(vh: PankouViewHolder?, position: Int, item: Any?) {
            // Binds the row fetched by position through getItem, not the passed item.
            vh?.bind(getItem(position))
        }

        override fun getCount(): Int {
            return dataList.size
        }

        class PankouViewHolder(private val binding: ItemTraditionalPankouBinding) : ItemHolder(binding.root) {

            fun bind(model: QuoteDetailRow?) {
                // A null row leaves the holder's previous text in place.
                model ?: return
                binding.tvTitle.text = model.title
                binding.tvValue.text = model.value
            }
        }
    }
}
