package com.fentalor.stock.module.quote.stockquote.api.request;

import androidx.annotation.Keep;

/**
 * Asks for the bond business linked to a security.
 */
@Keep
public class StockBondRequest {
}
