package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

/**
 * The core-analysis answer of a stock; the app requests it but reads none of its fields.
 */
@Keep
public class StockDiagnoseResponse {
}
