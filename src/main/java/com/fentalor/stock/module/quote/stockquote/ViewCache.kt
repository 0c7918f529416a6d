/*
 * Wraps a stack of reusable stock-detail fragment bindings, visible only within the module.
 */
package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.databinding.FragmentStockDetailBinding
import java.util.Stack

internal data class ViewCache(
    val detailCacheList: Stack<FragmentStockDetailBinding>
)
