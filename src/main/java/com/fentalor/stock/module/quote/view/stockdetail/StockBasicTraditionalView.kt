/*
 * Renders a `QuoteInfo` into the traditional-style header through `quoteInfoObserver`, which the
 * caller must attach to a quote `LiveData`. Each emission fills in the price title and current
 * price, the change and rate text with its color, four formatted info lines and the refresh icon's
 * visibility. `quoteRefreshView` exposes the refresh icon so the host can attach its own click
 * handling.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.fentalor.stock.databinding.ViewStockBasicTraditionalBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.getChangeColor
import com.fentalor.stock.module.quote.stockquote.getChangeText
import com.fentalor.stock.module.quote.stockquote.getCurrentPriceTitle
import com.fentalor.stock.module.quote.stockquote.getRocText
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

/**
 * 基础信息 文本样式UI
 */
class StockBasicTraditionalView : SkinCompatConstraintLayout {


    /**
     * The binding inflates into this layout when the property initializer runs, so it must stay
     * declared above `quoteRefreshView`, which reads a child from it.
     */
    private val binding: ViewStockBasicTraditionalBinding =
        ViewStockBasicTraditionalBinding.inflate(LayoutInflater.from(context), this)

    val quoteRefreshView: ImageView = binding.ivQuoteRefresh

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    private fun setData(quoteInfo: QuoteInfo?) {
        binding.tvPriceTitle.text = quoteInfo.getCurrentPriceTitle()

        binding.tvPriceNow.setData(quoteInfo)
        val changeStr = quoteInfo.getChangeText()
        val rocStr = quoteInfo.getRocText()
        // For example, a change text of "+1.20" and a rate text of "+2.5%" give "+1.20  (+2.5%)",
        // with two spaces before the bracket.
        QuoteFormatter.setConvertData(binding.tvPriceChange, "$changeStr  ($rocStr)")
        binding.tvPriceChange.setTextColor(quoteInfo.getChangeColor())

        binding.tvFirstLine.text = QuoteFormatter.getFirstLineText(quoteInfo)
        binding.tvFirstLine.setTextColor(QuoteFormatter.getFirstLineColor(quoteInfo))

        binding.tvSecondLine.text = QuoteFormatter.getSecondLineText(quoteInfo)
        binding.tvSecondLine.setTextColor(QuoteFormatter.getSecondLineColor(quoteInfo))

        binding.tvThirdLine.text = QuoteFormatter.getThirdLineText(quoteInfo)
        binding.tvThirdLine.setTextColor(QuoteFormatter.getThirdLineColor(quoteInfo))

        binding.tvFourthLine.text = QuoteFormatter.getFourthLineText(quoteInfo)
        val refreshView = binding.ivQuoteRefresh
        // The refresh icon is shown only when the quote, its stock and its market are all non-null
        // and the user's permission for that market is exactly 1. A null anywhere in the chain
        // compares null with 1 and hides the icon.
        val visibility = if (quoteInfo?.stock?.market?.let {
                SingleManager.getUserInfo().getQuotePermission(it)
            } == 1) {
            VISIBLE
        } else {
            GONE
        }
        refreshView.visibility = visibility
    }

    val quoteInfoObserver = Observer<QuoteInfo?> { quoteInfo ->
        setData(quoteInfo)
    }

}
