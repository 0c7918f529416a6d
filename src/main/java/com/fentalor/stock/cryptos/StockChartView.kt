package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.fentalor.stock.module.quote.stockquote.model.QuoteResult
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * The portrait chart block of the detail pages in this package, fed by their view model's quote
 * results and quote level.
 */
open class StockChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChartsPortLayout(context, attrs) {

    val mQuoteInfoObserver = Observer<QuoteResult<QuoteInfo>> { res ->
        res?.data?.let { setQuoteInfo(it) }
    }

    /** A new quote level reloads the chart at that level. */
    val mLevelObserver = Observer<Int> {
        refreshChartsData()
    }

    fun isStockChange(stock: Stock?): Boolean {
        return stock?.id != mStock?.id
    }

    fun changeChartView() {
        changeKline()
    }
}
