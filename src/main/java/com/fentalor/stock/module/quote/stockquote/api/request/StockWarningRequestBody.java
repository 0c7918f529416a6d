package com.fentalor.stock.module.quote.stockquote.api.request;

import androidx.annotation.Keep;

/**
 * A stock alert rule to create: the stock and the condition to watch.
 */
@Keep
public class StockWarningRequestBody {
}
