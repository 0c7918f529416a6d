/*
 * Shows a row for a related security (name, price, change and rate of change), filled by
 * relatedQuoteObserver. Tapping the row opens that security's detail page. The observer picks
 * between two formats: a US extended-hours layout built from simple_quote, and the regular
 * formatting from StockMarketUtils. Both the extended-hours choice and the click target read
 * viewModel, so a view whose viewModel is null gets only regular formatting and ignores taps.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockRelatedBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class StockRelatedView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : SkinCompatConstraintLayout(context, attr) {

    /**
     * Passing this as the parent attaches the inflated children straight to this layout.
     */
    private val binding: ViewStockRelatedBinding =
        ViewStockRelatedBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned from outside the view. The observer and the click handler both read it each time
     * they run.
     */
    var viewModel: StockDetailViewModel? = null

    /**
     * A null quote returns without changes, so the row keeps showing the last quote it received.
     */
    val relatedQuoteObserver = Observer<QuoteInfo?> { quote ->
        if (quote != null) {
            val stock = viewModel?.stock
            // The extended-hours layout is used only when the page's own stock is a US option and
            // the related quote reports simple-quote hours.
            val isUsQuoteHours =
                viewModel != null && stock != null && stock.isUSStockOpt && quote.isSimpleQuoteHours

            if (isUsQuoteHours) {
                // Puts the display name and the after-hours or pre-market label together,
                // separated by two spaces.
                val namePattern = String.format("%s  %s",
                    QuoteFormatter.getDisplayName(quote),
                    ResUtils.getAppString(
                        if (quote.isSimpleAfterHours) R.string.after_plate else R.string.before_plate
                    )
                )
                binding.name.text = namePattern
                val simpleQuoteData = quote.simple_quote
                binding.price.text = CommonUtils.formatOrDash(quote.price_base, simpleQuoteData.now)
                binding.change.text = CommonUtils.formatWithSign(quote.price_base, simpleQuoteData.change)
                // The rate of change always uses 2 decimals, and %% adds a literal percent sign
                // after the number.
                binding.roc.text = String.format("%s%%", CommonUtils.formatWithSign(2, simpleQuoteData.roc))
                // All three fields take their colour from the sign of simple_quote.change.
                StockUtils.setPriceTextColor(simpleQuoteData.change, binding.price)
                StockUtils.setPriceTextColor(simpleQuoteData.change, binding.change)
                StockUtils.setPriceTextColor(simpleQuoteData.change, binding.roc)
                val time = DateUtil.formatHourMinute(simpleQuoteData.time)
                val timePattern = String.format("%s %s",
                    time,
                    ResUtils.getAppString(R.string.stock_time_us)
                )
                binding.usTime.text = timePattern
                // usTime is visible only in this branch. The else branch hides it, so switching
                // out of extended hours leaves no stale time on screen.
                binding.usTime.visibility = VISIBLE
            } else {
                // A US option uses the plain display name. For other stocks, the name depends on
                // isStock(), which counts as false when there is no viewModel.
                if (viewModel?.stock?.isUSStockOpt == true) {
                    binding.name.text = QuoteFormatter.getDisplayName(quote)
                } else {
                    binding.name.text = QuoteFormatter.getDisplayNameForStock(quote, viewModel?.isStock() ?: false)
                }
                binding.usTime.visibility = GONE
                val price = StockMarketUtils.getPriceText(quote)
                val change = StockMarketUtils.getChangeText(quote)
                val roc = StockMarketUtils.getRocText(quote)
                QuoteFormatter.setPriceText(binding.price, price)
                // Price, change and rate of change all share the colour from getChangeColor.
                binding.price.setTextColor(StockMarketUtils.getChangeColor(quote))
                QuoteFormatter.setPriceText(binding.change,change)
                binding.change.setTextColor(StockMarketUtils.getChangeColor(quote))
                QuoteFormatter.setPriceText(binding.roc,roc)
                binding.roc.setTextColor(StockMarketUtils.getChangeColor(quote))
            }
        }
    }

    init {
        // The target is chosen in order: first the relative stock in the current quote when
        // hasRelativeName is true, then the option chain for US options, otherwise the warrant
        // chain. If no target resolves, the tap does nothing.
        setOnClickListener {
            // 美股期权，需要跳转为正股的详情页面
            val stock = viewModel?.stock ?: return@setOnClickListener
            val currentQuote = viewModel?.getQuoteLiveData()?.value
            val relativeStock =
                if (currentQuote != null && StockMarketUtils.hasRelativeName(currentQuote)) {
                    viewModel?.getQuoteLiveData()?.value?.quote_data?.stockData?.relative_stock_data?.stock
                } else if (stock.isUSStockOpt) getOptionStock() else getWarrantStock()
            relativeStock?.let { securityRelativeStock ->
                StockDetailActivity.startActivityByCode(
                    context,
                    securityRelativeStock.market,
                    securityRelativeStock.code
                )
            }
        }
    }


    /**
     * Tries the stock's optionInfo first, then the quote_data option record, then the
     * optionRelatedStock LiveData value, stopping at the first one that is not null.
     */
    private fun getOptionStock() = viewModel?.getQuoteLiveData()?.value?.stock?.optionInfo?.relative_stock
        ?: viewModel?.getQuoteLiveData()?.value?.quote_data?.optionData?.relative_stock_data?.stock
        ?: viewModel?.optionRelatedStock?.value

    /**
     * Like getOptionStock but without a LiveData fallback, so it returns null when both warrant
     * fields are absent.
     */
    private fun getWarrantStock() = viewModel?.getQuoteLiveData()?.value?.stock?.warrantInfo?.relative_stock
        ?: viewModel?.getQuoteLiveData()?.value?.quote_data?.warrantData?.relative_stock_data?.stock
}
