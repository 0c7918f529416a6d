/*
 * Wraps a mutable map from integer keys to View instances.
 */
package com.fentalor.stock.module.quote.stockquote

import android.view.View

data class TabViewCache(var viewCache: MutableMap<Int, View>)
