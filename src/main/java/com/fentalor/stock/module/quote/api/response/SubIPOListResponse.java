package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * The IPOs open for subscription.
 */
@Keep
public class SubIPOListResponse {
}
