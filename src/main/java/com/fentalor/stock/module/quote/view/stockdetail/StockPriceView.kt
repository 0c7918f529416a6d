/*
 * Shows a quote's price as coloured text with a rise or fall arrow on its left, picked from the
 * sign of the quote's change. The two arrow drawables are resolved once in init from the user's
 * lineColorHk setting. setData handles ordinary quotes and setCryptoData handles crypto quotes.
 * Both lay the view out the same way, and both fall back to a placeholder string in the flat
 * colour when there is no data.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class StockPriceView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : AppCompatTextView(context,attr) {

    private val riseIcon: Drawable
    private val fallIcon: Drawable

    /**
     * A lineColorHk of 2 pairs the rise arrow with the green drawable and the fall arrow with the
     * red one; any other value gives red for rise and green for fall. Because this runs only once,
     * changing the setting later does not affect a view that already exists.
     */
    init {
        val theme = SingleManager.getUserInfo().lineColorHk
        val fallIconRes = if (theme == 2) R.drawable.ic_price_fall_red else R.drawable.ic_price_fall_green
        riseIcon = ResUtils.getAppDrawable(
            if (theme == 2) R.drawable.ic_price_rise_green
            else R.drawable.ic_price_rise_red
        )
        fallIcon = ResUtils.getAppDrawable(fallIconRes)
    }


    fun setCryptoData(quote: QuoteInfo?) {
        val cryptoData = quote?.cryptos_quote_data
        if (cryptoData != null) {
            QuoteFormatter.setPriceText(this, cryptoData.now)
            setTextColor(StockMarketUtils.getCryptoChangeColor(quote))
            // A missing change becomes 0.0, so the when below picks null and no arrow is drawn.
            val change = cryptoData.change?.toDouble() ?: 0.0
            // Only the left slot is used. A null there removes any arrow left over from an earlier
            // update, for example when change drops from 1.2 to 0.
            setCompoundDrawablesWithIntrinsicBounds(
                when {
                    change > 0 -> riseIcon
                    change < 0 -> fallIcon
                    else -> null
                },
                null,
                null,
                null
            )
        } else {
            setText(R.string.stock_value_default)
            setTextColor(ResUtils.getAppColor(R.color.flat))
        }
    }

    fun setData(quote: QuoteInfo?) {
        if (quote != null) {
            // The text comes from StockMarketUtils.getPriceText, but the arrow comes from
            // quote_data.change, so the two can follow different fields of the quote.
            QuoteFormatter.setPriceText(this, StockMarketUtils.getPriceText(quote))
            setTextColor(StockMarketUtils.getChangeColor(quote))
            // If quote_data or its change is null, the value is treated as 0.0, which means no
            // arrow.
            val change = quote.quote_data?.change ?: 0.0
            setCompoundDrawablesWithIntrinsicBounds(
                when {
                    change > 0 -> riseIcon
                    change < 0 -> fallIcon
                    else -> null
                },
                null,
                null,
                null
            )
        } else {
            setText(R.string.stock_value_default)
            setTextColor(ResUtils.getAppColor(R.color.flat))
        }
    }
}
