/*
 * Describes a stock detail tab that exposes its quote, a cache of views keyed by Int, and an
 * optional view model. It also maps an integer tab type to the layout to inflate. snapshot returns
 * no bitmap unless an implementer overrides it.
 */
package com.fentalor.stock.cryptos

import android.graphics.Bitmap
import android.view.View
import com.fentalor.stock.R
import com.yx.quote.domainmodel.model.quote.QuoteInfo

interface IDetailView {
    val quoteInfo: QuoteInfo?
    val viewCache: TabViewCache
    val nullableViewModel: BaseDetailViewModel?

    fun snapshot(): Bitmap? {
        return null
    }

    /**
     * Codes 600 and 601 share one layout. Any unlisted code, such as 0 or 800, falls back to the
     * news layout, so every type yields a layout.
     */
    fun processLayoutId(type: Int): Int {
        return when (type) {
            100 -> {
                R.layout.fragment_stock_news
            }
            200 -> {
                R.layout.fragment_stock_notice
            }
            300 -> {
                R.layout.fragment_stock_finance
            }
            400 -> {
                R.layout.fragment_stock_profile
            }
            401 -> {
                R.layout.fragment_astock_profile
            }
            600, 601 -> {
                R.layout.fragment_constituent_stock
            }
            700 -> {
                R.layout.fragment_stock_analyze
            }
            900 -> {
                R.layout.fagment_option_chain_container
            }
            801 -> {
                R.layout.fragment_cryptos_quote
            }
            504 -> {
                R.layout.fragment_warrant
            }
            500 -> {
                R.layout.fragment_warrant_profile
            }

            501 -> {
                R.layout.fragment_inline_profile
            }
            else -> {
                R.layout.fragment_stock_news
            }
        }
    }

    /**
     * Both the map reference and its contents are mutable, so callers can swap single entries or
     * the whole map.
     */
    data class TabViewCache(
        var viewCacheMap: MutableMap<Int, View>
    )
}
