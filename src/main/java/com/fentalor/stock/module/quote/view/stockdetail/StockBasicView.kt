/*
 * Shows a stock's price, change, volatility marker and two action icons from quote data pushed in
 * through either of two observers. One observer handles regular quotes and the other handles
 * crypto quote data, and the host must attach whichever one fits its data source. Tapping refresh
 * writes null into the view model's signal `LiveData`, so `viewModel` must be set before the tap
 * has any effect. Detaching from the window resets the price and change text to placeholders.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.cryptos.QuoteUtil
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.getChangeColor
import com.fentalor.stock.module.quote.stockquote.getChangeText
import com.fentalor.stock.module.quote.stockquote.getCryptoChangeColor
import com.fentalor.stock.module.quote.stockquote.getRocText
import com.fentalor.stock.module.quote.stockquote.isUsIndexStock
import com.fentalor.stock.module.quote.stockquote.isVolatilityNoSession
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class StockBasicView : SkinCompatConstraintLayout {

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    // 布局需在查找子View之前加载
    init {
        LayoutInflater.from(context).inflate(R.layout.view_stock_basic, this, true)
    }


    /**
     * Property initializers and `init` blocks run in declaration order, so these lookups find
     * their children only because the inflating `init` above runs first.
     */
    private val priceView: StockPriceView = findViewById(R.id.tv_price_now)
    private val priceChangeView: TextView = findViewById(R.id.tv_price_change)
    private val volatilityView: TextView = findViewById(R.id.tv_volatility)
    private val refreshView: View = findViewById(R.id.iv_quote_refresh)
    private val referQuoteView: View = findViewById(R.id.iv_refer_quote)
    /**
     * While this is null, the refresh click does nothing.
     */
    var viewModel: StockDetailViewModel? = null

    init {
        // A null value posted to the signal `LiveData` serves as the refresh request. Click
        // callbacks run on the main thread, which `setValue` requires.
        refreshView.setOnClickListener { _: View? ->
            viewModel?.getSignalLiveData()?.setValue(
                null
            )
        }
        referQuoteView.setOnClickListener {
            openReferQuote(context, it)
        }
    }

    private fun openReferQuote(context: Context, view: View) {
        // The view's context is cast to `Activity`, so this view must be inflated with an
        // `Activity` context or the click throws.
        QuoteFormatter.showReferQuote(context as Activity)
    }


    @SuppressLint("SetTextI18n")
    val quoteInfoObserver = Observer<QuoteInfo?> { quoteInfo ->
        // 美股指数且没有美股指数行情权限(usIndexQuotePermission)时不更新
        val usIndexQuotePermission = SingleManager.getUserInfo().usIndexQuotePermission
        val isUsIndex = quoteInfo?.stock.isUsIndexStock()
        // For a US index when the US index permission is below 2 (for example 1), the observer
        // returns early and leaves whatever was displayed before unchanged.
        if (isUsIndex && usIndexQuotePermission < 2) {
            return@Observer
        }
        val changeStr = quoteInfo.getChangeText()
        val rocStr = quoteInfo.getRocText()
        priceView.setData(quoteInfo)
        // No space goes before the bracket here, so "+1.20" and "+2.5%" become "+1.20(+2.5%)".
        QuoteFormatter.setConvertData(
            priceChangeView,
            "$changeStr($rocStr)"
        )
        priceChangeView.setTextColor(quoteInfo.getChangeColor())
        val showVolatilityView =
            if (quoteInfo.isVolatilityNoSession()) VISIBLE else GONE
        volatilityView.visibility = showVolatilityView
        //行情权限判断 目前支持港股
        val showRefreshView =
            if (quoteInfo != null && (SingleManager.getUserInfo().getQuotePermission(quoteInfo.stock.market) == 1
                || (quoteInfo.stock.isHKStock && SingleManager.getFeatureStrategy()
                    .isReady()))
            ) VISIBLE else GONE
        refreshView.visibility = showRefreshView
        // The reference-quote icon appears only for `quote_level` 6, and any other level or a null
        // quote hides it.
        val showReferQuote = if (quoteInfo?.quote_level == 6) VISIBLE else GONE
        referQuoteView.visibility = showReferQuote
    }

    /**
     * Only the price and change views are reset. The volatility marker and both icons keep their
     * last visibility until the next emission.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        priceView.setData(null)
        priceChangeView.setText(R.string.stock_value_default)
        priceChangeView.setTextColor(ResUtils.getAppColor(R.color.flat))
    }


    val cryptosQuoteInfoObserver = Observer<QuoteInfo?> { quoteInfo ->
        quoteInfo ?: return@Observer
        // Without a quote or its crypto data, the observer returns and leaves the display
        // unchanged.
        val data = quoteInfo.cryptos_quote_data
        data ?: return@Observer
        val change = data.change.toString()
        // The sign comes from the change's string form: "-1.5" is kept as is, while "1.5" becomes
        // "+1.5". Zero also gets a "+".
        val changeStr: String = if (change.startsWith("-")) {
            change
        } else {
            "+" + data.change
        }
        val rocStr = QuoteUtil.getRocTextWithSign(quoteInfo)
        priceView.setCryptoData(quoteInfo)
        QuoteFormatter.setConvertData(
            priceChangeView, "$changeStr($rocStr)"
        )
        priceChangeView.setTextColor(quoteInfo.getCryptoChangeColor())
        volatilityView.visibility =
            if (quoteInfo.isVolatilityNoSession()) VISIBLE else GONE
        //行情权限判断 目前支持港股
        val showRefreshView =
            if (SingleManager.getUserInfo().getQuotePermission(quoteInfo.stock.market) == 1
                || (quoteInfo.stock.isHKStock && SingleManager.getFeatureStrategy()
                    .isReady())
            ) VISIBLE else GONE
        refreshView.visibility = showRefreshView
        val showReferQuote = if (quoteInfo.quote_level == 6) VISIBLE else GONE
        referQuoteView.visibility = showReferQuote
    }
}
