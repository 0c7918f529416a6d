/*
 * Renders crypto rows in the tick list with their own text formatting and row layout, and hands
 * any other tick type to the parent adapter. For CryptosTickData, price and volume come from the
 * record's string fields and go through QuoteUtil, so preClose and quoteFmt do not affect crypto
 * rows.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.graphics.drawable.Drawable
import com.fentalor.stock.R
import com.yx.quote.domainmodel.model.quote.data.CryptosTickData
import com.yx.quote.domainmodel.model.quote.data.TickData

open class CryptosTickAdapter(context: Context) : TickPortaitAdapter(context) {

    override fun processTickPrice(tickData: TickData?, preClose: Int): String {
        return if (tickData is CryptosTickData) {
            QuoteUtil.getCryptosPriceText(tickData.price_str)
        } else {
            super.processTickPrice(tickData, preClose)
        }
    }

    override fun processTickVolume(tickData: TickData?, quoteFmt: Int): String {
        return if (tickData is CryptosTickData) {
            QuoteUtil.getCryptosNumberText(tickData.volume_str)
        } else {
            super.processTickVolume(tickData, quoteFmt)
        }
    }

    /**
     * Returning null means these rows get no flat-price drawable.
     */
    override fun getFlatDrawable(): Drawable? {
        return null
    }


    override fun getLayoutId(): Int {
        return R.layout.item_tick_cryptos
    }

}
