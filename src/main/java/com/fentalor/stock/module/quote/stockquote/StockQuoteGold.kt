/*
 * Adds the gold entry check to the StockQuoteDisplayKt class that Java callers share with the
 * other stock quote files.
 */
@file:JvmMultifileClass
@file:JvmName("StockQuoteDisplayKt")

package com.fentalor.stock.module.quote.stockquote

import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.module.quote.view.stockdetail.GoldValueView

fun GoldValueView.GoldValue?.isGoldOpenStatus(): Boolean {
    // True when either stored flag is set, with an unset flag read as false; the result comes from
    // settings alone, so a null value also works.
    return SettingsCache.getInstance().getBoolean("key_gold_open", false) ||
        SettingsCache.getInstance().getBoolean("key_channel_open", false)
}
