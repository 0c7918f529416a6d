package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * Base of the layer shown over the detail page while a chart's cross line is on: inflates the
 * subclass's layout into itself and shows the time of the bar or minute under the line (tv_time);
 * the subclass fills the values.
 */
abstract class BaseCrossFloatLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected abstract val layoutId: Int

    var mStock: Stock? = null

    /** Day and longer K-lines show the date only; minute K-lines show the time too. */
    protected var mIsNotMinK = false

    private val timeTv: TextView?

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        timeTv = findViewById(R.id.tv_time)
    }

    /** Takes the stock of the quote (a null quote keeps the stock). */
    fun attachStock(quoteInfo: QuoteInfo?) {
        quoteInfo?.stock?.let { mStock = it }
    }

    open fun setCrossKlineData(node: KLineNode, klineType: Int) {
        timeTv?.text = DateUtils2.formatTime17(
            node.mTime,
            if (mIsNotMinK) R.string.format_YYYY_MM_DD else R.string.format_MM_DD_HH_MM
        )
    }

    open fun setCrossTimeSharingData(data: TimeSharingNode?, priceBase: Int) {
        timeTv?.text = if (data == null) "" else DateUtils2.formatTime12(data.mTime, R.string.format_MM_DD_HH_MM)
    }
}
