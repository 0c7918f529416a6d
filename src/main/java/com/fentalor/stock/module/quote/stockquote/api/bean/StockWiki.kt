/*
 * Holds one stock's name, icon, summary, intro and state; @Keep stops shrinkers from removing or
 * renaming it.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean

import androidx.annotation.Keep

@Keep
data class StockWiki(
    val name: String,
    val icon: String,
    val summary: String,
    val intro: String,
    val state: String
)
